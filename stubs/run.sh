#!/usr/bin/env bash
# Starts the built manager (target/bizsuite.jar) with the stand-ins of this folder:
# the embedded database laid out under target/mysql, the application server
# stand-in (appserver.py, port 8080) through the servercommand setting, and the
# vendor server stand-in (vendor.py, port 8090, serving target/vendor/*.jar)
# through the serverurl setting. Settings already in target/manager.properties stay.
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
target="$here/../target"
[ -f "$target/bizsuite.jar" ] || { echo "build first: mvn package" >&2; exit 1; }
bash "$here/mysql-layout.sh" "$target"
props="$target/manager.properties"
touch "$props"
grep -q '^servercommand=' "$props" || echo "servercommand=python3 $here/appserver.py 8080" >> "$props"
grep -q '^serverport=' "$props" || echo "serverport=8080" >> "$props"
grep -q '^serverurl=' "$props" || echo "serverurl=http\://localhost\:8090" >> "$props"
mkdir -p "$target/vendor"
python3 "$here/vendor.py" 8090 "$target/vendor" &
vendor=$!
trap 'kill $vendor 2>/dev/null' EXIT
java -jar "$target/bizsuite.jar"

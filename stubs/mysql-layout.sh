#!/usr/bin/env bash
# Stand-in for the installer's embedded database: lays out <workingDir>/mysql from
# Debian's MariaDB the way the installer ships it: bin/ with the programs under the
# names DatabaseConnection runs, data_default/ with the default databases and the
# program's database user, data/ a copy of it, and my.cnf that mysqld starts with.
# Usage: bash stubs/mysql-layout.sh <workingDir>   (does nothing when already laid out)
set -euo pipefail
wd=$(cd "${1:?usage: mysql-layout.sh <workingDir>}" && pwd)
m="$wd/mysql"
[ -d "$m/data_default" ] && exit 0
me=$(id -un)
mkdir -p "$m/bin"
ln -sf "$(command -v mariadbd || echo /usr/sbin/mariadbd)" "$m/bin/mysqld"
for pair in mysql:mariadb mysqldump:mariadb-dump mysqladmin:mariadb-admin mysql_upgrade:mariadb-upgrade; do
  ln -sf "$(command -v "${pair#*:}")" "$m/bin/${pair%%:*}"
done
cat > "$m/my.cnf" <<CNF
[mysqld]
datadir=$m/data
socket=$m/mysql.sock
pid-file=$m/mysqld.pid
log-error=$m/mysqld.err
user=$me
skip-name-resolve
[client]
socket=$m/mysql.sock
CNF
mariadb-install-db --no-defaults --datadir="$m/data_default" --user="$me" --skip-test-db >/dev/null
# the program's database user, with DatabaseConnection's built-in password (hex 706479307064793070647930)
pass=$(printf '706479307064793070647930' | xxd -r -p 2>/dev/null || python3 -c 'print(bytes.fromhex("706479307064793070647930").decode(),end="")')
"$(command -v mariadbd || echo /usr/sbin/mariadbd)" --no-defaults --datadir="$m/data_default" --user="$me" \
  --skip-networking --socket="$m/layout.sock" --pid-file="$m/layout.pid" >"$m/layout.log" 2>&1 &
for i in $(seq 60); do [ -S "$m/layout.sock" ] && break; sleep 0.5; done
mariadb --no-defaults --socket="$m/layout.sock" -uroot <<SQL
DELETE FROM mysql.global_priv WHERE User='';
FLUSH PRIVILEGES;
CREATE USER 'posrev'@'localhost' IDENTIFIED BY '$pass';
CREATE USER 'posrev'@'127.0.0.1' IDENTIFIED BY '$pass';
CREATE USER 'posrev'@'::1' IDENTIFIED BY '$pass';
GRANT ALL PRIVILEGES ON *.* TO 'posrev'@'localhost' WITH GRANT OPTION;
GRANT ALL PRIVILEGES ON *.* TO 'posrev'@'127.0.0.1' WITH GRANT OPTION;
GRANT ALL PRIVILEGES ON *.* TO 'posrev'@'::1' WITH GRANT OPTION;
SQL
mariadb-admin --no-defaults --socket="$m/layout.sock" -uroot shutdown
wait
rm -f "$m/layout.log"
cp -a "$m/data_default" "$m/data"
echo "laid out $m"

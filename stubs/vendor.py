#!/usr/bin/env python3
"""Stand-in for the vendor's server (updates and licence), reached through the
manager's serverurl setting.

Updates: it serves a folder of <version>_<build>.jar files. Asked with
?version=V&build=B it tells of the newest jar newer than that (newversion,
newbuild, candownload, sid) or answers nothing; asked with ?sid=<version>_<build>
it sends that file, honouring Range so that a download can resume.
Licence: /license always refuses the key.
Usage: python3 stubs/vendor.py <port> <folder of update jars>
"""
import os
import re
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse


def version_of(name):
    match = re.fullmatch(r"(\d+(?:\.\d+)?)_(\d+)\.jar", name)
    return (float(match.group(1)), int(match.group(2))) if match else None


class Handler(BaseHTTPRequestHandler):
    def reply(self, status, data, headers=()):
        self.send_response(status)
        for key, value in headers:
            self.send_header(key, value)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        url = urlparse(self.path)
        query = {k: v[0] for k, v in parse_qs(url.query).items()}
        if url.path.rstrip("/").endswith("/license"):
            return self.reply(200, b"valid=false\nError=This key is not valid for this product\n")
        if "sid" in query:
            return self.send_update(query["sid"])
        asked = (float(query.get("version", "0") or 0), int(query.get("build", "0") or 0))
        newer = sorted(v for v in map(version_of, os.listdir(FOLDER)) if v and v > asked)
        if not newer:
            return self.reply(200, b"")
        version, build = newer[-1]
        text = "newversion=%s\nnewbuild=%d\ncandownload=true\nsid=%s_%d\n" % (version, build, version, build)
        self.reply(200, text.encode())

    def send_update(self, sid):
        path = os.path.join(FOLDER, os.path.basename(sid) + ".jar")
        if not os.path.isfile(path):
            return self.reply(404, b"No such update\n")
        with open(path, "rb") as f:
            data = f.read()
        match = re.fullmatch(r"bytes=(\d+)-", self.headers.get("Range", ""))
        if match and int(match.group(1)) < len(data):
            start = int(match.group(1))
            return self.reply(206, data[start:], [("Content-Range", "bytes %d-%d/%d" % (start, len(data) - 1, len(data)))])
        self.reply(200, data, [("Content-Type", "application/java-archive")])


if __name__ == "__main__":
    FOLDER = sys.argv[2]
    ThreadingHTTPServer(("localhost", int(sys.argv[1])), Handler).serve_forever()

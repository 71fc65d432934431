#!/usr/bin/env python3
"""Stand-in for the point-of-sale web application (the application server).

The manager starts it through its servercommand setting and stops it by ending
the process. It answers / (so the manager sees it reachable) and
/RunUpgrades?ov=<old version x10>&ob=<old build> (asked by UpgradeTask after a
restore of older data). Usage: python3 stubs/appserver.py <port>
"""
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        query = parse_qs(url.query)
        if url.path == "/":
            status, body = 200, "BizSuite point of sale is running\n"
        elif url.path == "/RunUpgrades" and "ov" in query and "ob" in query:
            status, body = 200, "Upgrades run from version %s build %s\n" % (query["ov"][0], query["ob"][0])
            print(body.strip(), flush=True)
        else:
            status, body = 404, "Not found\n"
        data = body.encode()
        self.send_response(status)
        self.send_header("Content-Type", "text/plain")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


if __name__ == "__main__":
    ThreadingHTTPServer(("localhost", int(sys.argv[1])), Handler).serve_forever()

#!/usr/bin/env python3
# Stand-in for the app's server, which can't be had here: answers from the files in FOLDER
# named <post id>_<quality>.<ext> and serves them. Usage: server.py PORT FOLDER
import functools, json, os, sys, urllib.parse
from http.server import HTTPServer, SimpleHTTPRequestHandler

KEYS = {'/get-fb-video.php': 'fb_url', '/get-twitter-video.php': 'videos', '/get-insta-video.php': 'video'}


def size(n):
    return f'{round(n / 1024)} KB' if n < 1 << 20 else f'{round(n / (1 << 20))} MB'


class Handler(SimpleHTTPRequestHandler):
    def do_POST(self):
        if self.path not in KEYS:
            return self.send_error(404)
        form = urllib.parse.parse_qs(self.rfile.read(int(self.headers['Content-Length'] or 0)).decode())
        url = form.get('url', [''])[0]
        post = urllib.parse.urlparse(url).path.rstrip('/').rsplit('/', 1)[-1]
        links = [{'quality': os.path.splitext(name[len(post) + 1:])[0],
                  'size': size(os.path.getsize(os.path.join(self.directory, name))),
                  'url': f'http://{self.headers["Host"]}/{urllib.parse.quote(name)}'}
                 for name in sorted(os.listdir(self.directory)) if post and name.startswith(post + '_')]
        key = KEYS[self.path]
        reply = {'error': f'No video found at {url}'} if not links else {key: links[0]['url'] if key == 'video' else links}
        self.send_response(200)
        self.end_headers()
        self.wfile.write(json.dumps(reply).encode())


HTTPServer(('127.0.0.1', int(sys.argv[1])), functools.partial(Handler, directory=sys.argv[2])).serve_forever()

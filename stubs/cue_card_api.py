"""Stand-in for the cue card web API, which can't be had here: GET /cue_cards from a JSON file of cards.
Usage: python3 stubs/cue_card_api.py CARDS.json [PORT]"""
import json
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs, urlparse


class CueCardApi(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        if url.path != '/cue_cards':
            return self.send_error(404)
        query = {name: value[0] for name, value in parse_qs(url.query).items()}
        with open(sys.argv[1]) as f:
            cards = json.load(f)
        if query.get('cat_id'):
            cards = [card for card in cards if str(card.get('cat_id')) == query['cat_id']]
        column = query.get('order_by', 'c.id').split('.')[-1]
        cards.sort(key=lambda card: card[column], reverse=query.get('order') == 'desc')
        page, limit = int(query.get('page', 1)), int(query.get('limit', 10))
        data = cards[(page - 1) * limit:page * limit]
        body = json.dumps({'status': bool(data), 'message': 'Success' if data else 'No records found',
                           'data': data, 'pagination': {'page': page, 'limit': limit, 'total': len(cards)}}).encode()
        self.send_response(200)
        self.end_headers()
        self.wfile.write(body)


HTTPServer(('127.0.0.1', int(sys.argv[2]) if len(sys.argv) > 2 else 8080), CueCardApi).serve_forever()

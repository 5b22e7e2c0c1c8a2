#!/usr/bin/env python3
"""Stand-in for an Xtream Codes panel and TMDB (stubs/, not part of the app).

A small local HTTP server on Python's standard library. It answers from its own catalogue
(catalogue.json beside it, or the file given with --catalogue, read again on every request):
  player_api.php                   the account (user_info.auth 0 on a wrong password)
  player_api.php?action=get_live_categories | get_live_streams | get_vod_categories |
      get_vod_streams | get_series_categories | get_series   (filtered by category_id if given)
  player_api.php?action=get_vod_info&vod_id=  /  get_series_info&series_id=
  xmltv.php                        the programme guide (XMLTV) built from the programmes
  get.php?type=m3u_plus            the M3U playlist of its streams
  3/movie/{id}/images, 3/tv/{id}/images   TMDB: the logos of the catalogue's TMDB entries
  3/search/tv?query=               TMDB: its TV shows whose name or original name holds the query
Parameters come as query strings or as a form-encoded POST body.
Start: python3 stubs/panel/server.py [--port 8080] [--host 127.0.0.1] [--catalogue FILE]
"""
import argparse
import json
import os
import re
import time
from datetime import datetime, timedelta, timezone
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, urlsplit
from xml.sax.saxutils import escape, quoteattr

ADDED = "1700000000"


def categories(items):
    return [{"category_id": c["category_id"], "category_name": c["category_name"], "parent_id": 0} for c in items]


def by_category(items, params):
    wanted = params.get("category_id")
    return [i for i in items if not wanted or i["category_id"] == wanted]


def live_stream(num, s):
    return {"num": num, "name": s["name"], "stream_type": "live", "stream_id": s["stream_id"],
            "stream_icon": s.get("stream_icon", ""), "epg_channel_id": s.get("epg_channel_id", ""),
            "added": ADDED, "category_id": s["category_id"], "custom_sid": "", "tv_archive": 0,
            "direct_source": "", "tv_archive_duration": 0}


def vod_stream(num, s):
    return {"num": num, "name": s["name"], "stream_type": "movie", "stream_id": s["stream_id"],
            "stream_icon": s.get("stream_icon", ""), "rating": s["rating"],
            "rating_5based": round(float(s["rating"]) / 2, 1), "added": ADDED, "category_id": s["category_id"],
            "container_extension": s["container_extension"], "custom_sid": "", "direct_source": ""}


def series_item(num, s):
    return {"num": num, "name": s["name"], "series_id": s["series_id"], "cover": s.get("cover", ""),
            "plot": s["plot"], "cast": s["cast"], "director": s["director"], "genre": s["genre"],
            "releaseDate": s["releaseDate"], "last_modified": ADDED, "rating": s["rating"],
            "backdrop_path": s.get("backdrops", []), "youtube_trailer": s["youtube_trailer"],
            "category_id": s["category_id"]}


def vod_info(cat, params):
    s = next((v for v in cat["vod"]["streams"] if str(v["stream_id"]) == params.get("vod_id")), None)
    if s is None:
        return {"info": [], "movie_data": []}
    secs = s["duration_secs"]
    info = {k: s[k] for k in ("tmdb_id", "name", "plot", "cast", "director", "genre", "releasedate",
                              "rating", "youtube_trailer")}
    info.update({"duration_secs": secs, "duration": "%02d:%02d:00" % (secs // 3600, secs % 3600 // 60),
                 "backdrop_path": s.get("backdrops", []), "video": {"width": s["width"], "coded_width": s["width"]},
                 "audio": {"channel_layout": s["channel_layout"]}})
    return {"info": info, "movie_data": {"stream_id": s["stream_id"], "name": s["name"], "added": ADDED,
                                         "category_id": s["category_id"],
                                         "container_extension": s["container_extension"]}}


def series_info(cat, params):
    s = next((v for v in cat["series"]["series"] if str(v["series_id"]) == params.get("series_id")), None)
    if s is None:
        return {"seasons": [], "info": [], "episodes": []}
    info = series_item(0, s)
    del info["num"]
    info["tmdb"] = s["tmdb"]
    episodes = {}
    for season, eps in s["seasons"].items():
        episodes[season] = [{"id": str(e["id"]), "episode_num": n, "title": e["title"],
                             "container_extension": e["container_extension"], "season": int(season),
                             "added": ADDED, "info": {"duration_secs": e["duration_secs"]}}
                            for n, e in enumerate(eps, 1)]
    seasons = [{"season_number": int(n), "name": "Season " + n, "episode_count": len(e)} for n, e in episodes.items()]
    return {"seasons": seasons, "info": info, "episodes": episodes}


def player_api(cat, user, params, host):
    lists = {
        "get_live_categories": lambda: categories(cat["live"]["categories"]),
        "get_vod_categories": lambda: categories(cat["vod"]["categories"]),
        "get_series_categories": lambda: categories(cat["series"]["categories"]),
        "get_live_streams": lambda: [live_stream(n, s) for n, s in enumerate(by_category(cat["live"]["streams"], params), 1)],
        "get_vod_streams": lambda: [vod_stream(n, s) for n, s in enumerate(by_category(cat["vod"]["streams"], params), 1)],
        "get_series": lambda: [series_item(n, s) for n, s in enumerate(by_category(cat["series"]["series"], params), 1)],
        "get_vod_info": lambda: vod_info(cat, params),
        "get_series_info": lambda: series_info(cat, params),
    }
    action = params.get("action")
    if action:
        return lists.get(action, lambda: [])()
    now = int(time.time())
    return {"user_info": {"username": user["username"], "password": user["password"], "message": "", "auth": 1,
                          "status": user["status"], "exp_date": None, "is_trial": "0", "active_cons": "0",
                          "created_at": ADDED, "max_connections": user["max_connections"],
                          "allowed_output_formats": ["m3u8", "ts"]},
            "server_info": {"url": host.split(":")[0], "port": host.split(":")[-1], "server_protocol": "http",
                            "timezone": "UTC", "timestamp_now": now,
                            "time_now": datetime.fromtimestamp(now, timezone.utc).strftime("%Y-%m-%d %H:%M:%S")}}


def xmltv(cat):
    """Each channel's programmes follow one another from midnight UTC, repeated over two days."""
    fmt = "%Y%m%d%H%M%S +0000"
    day = datetime.now(timezone.utc).replace(hour=0, minute=0, second=0, microsecond=0)
    out = ['<?xml version="1.0" encoding="UTF-8"?>', '<tv generator-info-name="panel stand-in">']
    for s in cat["live"]["streams"]:
        out.append('<channel id=%s><display-name>%s</display-name></channel>'
                   % (quoteattr(s["epg_channel_id"]), escape(s["name"])))
    for channel, programmes in cat["programmes"].items():
        start, end = day, day + timedelta(days=2)
        while programmes and start < end:
            for p in programmes:
                stop = start + timedelta(minutes=p["minutes"])
                out.append('<programme start="%s" stop="%s" channel=%s><title>%s</title><desc>%s</desc></programme>'
                           % (start.strftime(fmt), stop.strftime(fmt), quoteattr(channel), escape(p["title"]),
                              escape(p.get("desc", ""))))
                start = stop
    out.append("</tv>")
    return "\n".join(out)


def playlist(cat, user, host):
    base = "http://%s/%%s/%s/%s/%%s" % (host, user["username"], user["password"])
    names = {t: {c["category_id"]: c["category_name"] for c in cat[t]["categories"]} for t in ("live", "vod", "series")}
    out = ["#EXTM3U"]

    def add(name, logo, group, url, tvg_id=""):
        out.append('#EXTINF:-1 tvg-id="%s" tvg-name="%s" tvg-logo="%s" group-title="%s",%s'
                   % (tvg_id, name, logo, group, name))
        out.append(url)
    for s in cat["live"]["streams"]:
        add(s["name"], s.get("stream_icon", ""), names["live"][s["category_id"]],
            base % ("live", "%s.ts" % s["stream_id"]), s["epg_channel_id"])
    for s in cat["vod"]["streams"]:
        add(s["name"], s.get("stream_icon", ""), names["vod"][s["category_id"]],
            base % ("movie", "%s.%s" % (s["stream_id"], s["container_extension"])))
    for s in cat["series"]["series"]:
        for season, eps in s["seasons"].items():
            for n, e in enumerate(eps, 1):
                add("%s S%02dE%02d" % (s["name"], int(season), n), s.get("cover", ""), names["series"][s["category_id"]],
                    base % ("series", "%s.%s" % (e["id"], e["container_extension"])))
    return "\n".join(out) + "\n"


def tmdb_images(cat, kind, tmdb_id):
    entry = next((e for e in cat["tmdb"][kind] if str(e["id"]) == tmdb_id), None)
    if entry is None:
        return None
    return {"id": entry["id"], "backdrops": [], "posters": [],
            "logos": [{"file_path": p, "iso_639_1": "en"} for p in entry["logos"]]}


def tmdb_search_tv(cat, params):
    query = params.get("query", "").lower()
    found = [{"id": e["id"], "name": e["name"], "original_name": e["original_name"]} for e in cat["tmdb"]["tv"]
             if query and (query in e["name"].lower() or query in e["original_name"].lower())]
    return {"page": 1, "results": found, "total_pages": 1, "total_results": len(found)}


class Panel(BaseHTTPRequestHandler):
    catalogue_file = None

    def answer(self, params):
        with open(self.catalogue_file, encoding="utf-8") as f:
            cat = json.load(f)
        host = self.headers.get("Host", "%s:%s" % self.server.server_address[:2])
        path = urlsplit(self.path).path
        user = next((u for u in cat["users"] if u["username"] == params.get("username")
                     and u["password"] == params.get("password")), None)
        images = re.fullmatch(r"/3/(movie|tv)/(\d+)/images", path)
        if images:
            body = tmdb_images(cat, *images.groups())
            self.send(200 if body else 404, "application/json",
                      json.dumps(body or {"success": False, "status_code": 34,
                                          "status_message": "The resource you requested could not be found."}))
        elif path == "/3/search/tv":
            self.send(200, "application/json", json.dumps(tmdb_search_tv(cat, params)))
        elif path == "/player_api.php":
            body = player_api(cat, user, params, host) if user else {"user_info": {"auth": 0}}
            self.send(200, "application/json", json.dumps(body))
        elif path in ("/xmltv.php", "/get.php") and user is None:
            self.send(401, "text/plain", "invalid credentials")
        elif path == "/xmltv.php":
            self.send(200, "application/xml", xmltv(cat))
        elif path == "/get.php":
            self.send(200, "audio/x-mpegurl", playlist(cat, user, host))
        else:
            self.send(404, "text/plain", "not found")

    def send(self, code, kind, text):
        data = text.encode("utf-8")
        self.send_response(code)
        self.send_header("Content-Type", kind + "; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        self.answer(dict(parse_qsl(urlsplit(self.path).query)))

    def do_POST(self):
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0)).decode("utf-8")
        self.answer({**dict(parse_qsl(urlsplit(self.path).query)), **dict(parse_qsl(body))})


if __name__ == "__main__":
    parser = argparse.ArgumentParser(description="Xtream Codes panel stand-in")
    parser.add_argument("--host", default="127.0.0.1")
    parser.add_argument("--port", type=int, default=8080)
    parser.add_argument("--catalogue", default=os.path.join(os.path.dirname(os.path.abspath(__file__)), "catalogue.json"))
    args = parser.parse_args()
    Panel.catalogue_file = args.catalogue
    print("panel stand-in on http://%s:%d (catalogue %s)" % (args.host, args.port, args.catalogue), flush=True)
    ThreadingHTTPServer((args.host, args.port), Panel).serve_forever()

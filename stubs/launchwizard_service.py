"""Stand-in for the LaunchWizard service, which provisions real machines and
cannot be had here. Serves the API's restJson1 routes on loopback with
in-memory state, for the tests and the example.
Run: python3 stubs/launchwizard_service.py PORT [ACCESS_KEY_ID SECRET]"""
import hashlib, hmac, json, os, sys, threading, time, uuid, urllib.parse as up
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

a, env = sys.argv, os.environ.get
AKID = a[2] if len(a) > 3 else env("LAUNCHWIZARD_ACCESS_KEY_ID", "AKIDLAUNCHWIZARDTEST")
SECRET = a[3] if len(a) > 3 else env("LAUNCHWIZARD_SECRET_ACCESS_KEY", "launchwizard-test-secret")
DOC = "https://docs.aws.amazon.com/launchwizard/"
WORKLOAD = {"workloadName": "SAP", "displayName": "SAP", "status": "ACTIVE", "description": "SAP on AWS",
            "documentationUrl": DOC, "iconUrl": DOC + "sap.png", "statusMessage": "Active",
            "accountConstraints": [{"delegatedAdmin": {"servicePrincipal": "launchwizard.amazonaws.com"}},
                                   {"managementAccount": {}}]}
PATTERNS = {p: {"1.0.0": {"deploymentPatternVersionName": "1.0.0", "description": p, "documentationUrl": DOC,
                          "workloadName": "SAP", "deploymentPatternName": p}}
            for p in ("SapHanaSingle", "SapHanaMulti")}
DEPS, EVENTS, LOCK = {}, {}, threading.Lock()  # id -> deployment / its events
now = lambda: round(time.time(), 3)

def fail(status, code, msg):  # answered by the handler
    raise RuntimeError(status, code, msg)

def bad(msg):
    fail(400, "ValidationException", msg)

def nf(kind, x):
    fail(404, "ResourceNotFoundException", f"{kind} not found: {x}")

def need(b, *names):
    for n in names:
        if b.get(n) is None:
            bad(n + " is required")

def dep(b):
    need(b, "deploymentId")
    return DEPS.get(b["deploymentId"]) or nf("Deployment", b["deploymentId"])

def event(i, name, st):
    EVENTS[i].append({"name": name, "description": name, "status": st, "statusReason": name,
                      "timestamp": now(), "metadata": {"deploymentId": i}})

def page(items, b, key):
    n, t = b.get("maxResults"), b.get("nextToken")
    n = n or 50
    s = 0 if t is None else int(t) if str(t).isdecimal() else -1
    if not 0 <= s <= len(items):
        bad("Invalid nextToken")
    r = {key: items[s:s + n]}
    if s + n < len(items):
        r["nextToken"] = str(s + n)
    return r

def route(m, path, b, region):
    if m == "GET" and path[:6] == "/tags/" and "/" not in path[6:]:
        arn = up.unquote(path[6:])
        for d in DEPS.values():
            if d["deploymentArn"] == arn:
                return {"tags": d["tags"]}
        nf("Resource", arn)
    p = path if m == "POST" else None
    if p == "/createDeployment":
        need(b, "workloadName", "deploymentPatternName", "name", "specifications")
        w, pt, nm = b["workloadName"], b["deploymentPatternName"], b["name"]
        if w != "SAP":
            nf("Workload", w)
        if pt not in PATTERNS:
            nf("Pattern", pt)
        if b.get("dryRun"):
            fail(412, "DryRunOperation", "Request would have succeeded, but the DryRun flag is set.")
        i, t = "dpl-" + uuid.uuid4().hex[:12], now()
        DEPS[i] = {"name": nm, "id": i, "workloadName": w, "patternName": pt, "status": "COMPLETED",
                   "createdAt": t, "modifiedAt": t, "specifications": b["specifications"],
                   "resourceGroup": "LaunchWizard-" + nm, "tags": b.get("tags") or {},
                   "deploymentArn": f"arn:aws:launchwizard:{region}:123456789012:deployment/{i}"}
        EVENTS[i] = []
        event(i, "Validation", "COMPLETED")
        event(i, "Provisioning", "COMPLETED")
        return {"deploymentId": i}
    if p == "/getDeployment":
        return {"deployment": dep(b)}
    if p == "/deleteDeployment":
        d = dep(b)
        d["status"], d["deletedAt"] = "DELETE_IN_PROGRESS", now()
        d["modifiedAt"] = d["deletedAt"]
        event(d["id"], "Deletion", "IN_PROGRESS")
        return {"status": "DELETE_IN_PROGRESS", "statusReason": "Deletion started"}
    if p == "/listDeploymentEvents":
        return page(EVENTS[dep(b)["id"]], b, "deploymentEvents")
    if p == "/listDeployments":
        ds = list(DEPS.values())
        for f in b.get("filters") or []:
            k = {"WORKLOAD_NAME": "workloadName", "DEPLOYMENT_STATUS": "status"}.get(f.get("name"))
            k or bad(f"Invalid filter name: {f.get('name')}")
            ds = [d for d in ds if d[k] in (f.get("values") or [])]
        # summary: first 7 keys (name .. modifiedAt)
        return page([{k: d[k] for k in list(d)[:7]} for d in ds], b, "deployments")
    if p == "/getWorkload":
        need(b, "workloadName")
        return {"workload": WORKLOAD} if b["workloadName"] == "SAP" else nf("Workload", b["workloadName"])
    if p == "/getDeploymentPatternVersion":
        need(b, "workloadName", "deploymentPatternName", "deploymentPatternVersionName")
        v = PATTERNS.get(b["deploymentPatternName"], {}).get(b["deploymentPatternVersionName"])
        if b["workloadName"] != "SAP" or not v:
            nf("Pattern version", b["deploymentPatternVersionName"])
        return {"deploymentPatternVersion": v}
    fail(404, "UnknownOperationException", f"Unknown operation: {m} {path}")


class H(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    log_message = lambda *x: None

    def send(s, status, obj, code=None):
        data = json.dumps(obj).encode()
        s.send_response(status)
        s.send_header("Content-Type", "application/json")
        s.send_header("Content-Length", str(len(data)))
        code and s.send_header("x-amzn-ErrorType", code)
        s.end_headers()
        s.wfile.write(data)

    def verify(s, body):  # SigV4; returns the scope's region
        hd, sig = s.headers, "InvalidSignatureException"
        try:
            alg, rest = hd["Authorization"].split(" ", 1)
            f = dict(x.strip().split("=", 1) for x in rest.split(","))
            key, date, region, svc, term = f["Credential"].split("/")
            sh = f["SignedHeaders"]
        except Exception:
            fail(403, sig, "Missing or bad auth")
        key == AKID or fail(403, "UnrecognizedClientException", "Unknown access key id")
        ph, names = hashlib.sha256(body).hexdigest(), sh.split(";")
        if (alg, svc, term) != ("AWS4-HMAC-SHA256", "launchwizard", "aws4_request") \
                or hd.get("x-amz-content-sha256") != ph or None in map(hd.get, names):
            fail(403, sig, "Bad signature")
        ch = "".join(f"{n}:{hd[n].strip()}\n" for n in names)
        canon = "\n".join([s.command, up.quote(s.path.split("?")[0], safe="/-_.~"), "", ch, sh, ph])
        sts = "\n".join(["AWS4-HMAC-SHA256", hd.get("X-Amz-Date", ""), f"{date}/{region}/{svc}/{term}",
                         hashlib.sha256(canon.encode()).hexdigest()])
        k = ("AWS4" + SECRET).encode()
        for part in (date, region, svc, term, sts):
            k = hmac.digest(k, part.encode(), "sha256")
        hmac.compare_digest(k.hex(), f.get("Signature", "")) or fail(403, sig, "Bad signature")
        return region

    def handle_any(s):
        body = s.rfile.read(int(s.headers.get("Content-Length") or 0))
        try:
            region = s.verify(body)
            b = json.loads(body or b"{}")
            with LOCK:
                r = route(s.command, s.path.split("?")[0], b, region)
            s.send(200, r)
        except RuntimeError as e:
            s.send(e.args[0], {"message": e.args[2]}, e.args[1])

    do_GET = do_POST = do_PUT = do_DELETE = handle_any


srv = ThreadingHTTPServer(("127.0.0.1", int(a[1]) if len(a) > 1 else 0), H)
print(srv.server_address[1], flush=True)
srv.serve_forever()

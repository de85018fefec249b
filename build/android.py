#!/usr/bin/env python3
"""Android steps of the Maven build (run at generate-sources by exec-maven-plugin).

1. The sources to compile: src/main/java less the files named in build/not-built.txt, linked into
   target/generated-sources/built.
2. The AARs that maven-dependency-plugin copied to target/aars: their classes.jar and libs/*.jar
   unpacked into target/classes, their res/ copied with lossless rewrites that Debian's aapt (v1)
   needs.
3. aapt links src/main/res with the AARs' resources against Debian's framework-res.apk (and a small
   stub package for framework names newer than its API 29) into target/resources.ap_, with the assets of
   src/main/assets (Robolectric reads them from there); R.java for the
   app's packages, and each AAR's R with the app's final ids.
4. Robolectric's test_config.properties pointing at the linked resources and the manifest.
"""
import fnmatch, glob, hashlib, os, re, shutil, subprocess, sys, zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(BASE, "target")
SRC = os.path.join(BASE, "src", "main", "java")
RES = os.path.join(BASE, "src", "main", "res")
MANIFEST = os.path.join(BASE, "src", "main", "AndroidManifest.xml")
ASSETS = os.path.join(BASE, "src", "main", "assets")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "de.dallavex.allinone"
# packages whose code reads R with the app's ids (de.dallavex.network has its own R.java)
OWN_PACKAGES = ["de.dallavex.eidsdk", "de.dallavex.identityvideo.sdk", "de.dallavex.ocr", "de.valvidex.render"]
M2 = sys.argv[1] if len(sys.argv) > 1 else os.path.expanduser("~/.m2/repository")


def run(*cmd, **kw):
    return subprocess.run(cmd, check=True, capture_output=True, text=True, **kw).stdout


def link_sources():
    """Hard-links every source file not listed in build/not-built.txt into the built tree."""
    patterns = []
    with open(os.path.join(BASE, "build", "not-built.txt")) as f:
        for line in f:
            line = line.split("#", 1)[0].strip()
            if line:
                patterns.append(line)
    out = os.path.join(TARGET, "generated-sources", "built")
    shutil.rmtree(out, ignore_errors=True)
    for root, _, names in os.walk(SRC):
        for name in names:
            path = os.path.join(root, name)
            rel = os.path.relpath(path, SRC)
            if any(fnmatch.fnmatch(rel, p) or rel.startswith(p.rstrip("/") + "/") for p in patterns):
                continue
            dest = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            try:
                os.link(path, dest)
            except OSError:
                shutil.copy2(path, dest)


def unpack_aars():
    """Returns [(package, res dir or None, R.txt or None)] of the AARs, unpacking what changed."""
    classes = os.path.join(TARGET, "classes")
    os.makedirs(classes, exist_ok=True)
    result = []
    for aar in sorted(glob.glob(os.path.join(TARGET, "aars", "*.aar"))):
        name = os.path.basename(aar)[:-4]
        out = os.path.join(TARGET, "aar", name)
        stamp = os.path.join(out, ".unpacked")
        if not os.path.exists(stamp):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for member in z.namelist():
                            if not member.endswith("/") and not member.startswith("META-INF/MANIFEST"):
                                z.extract(member, classes)
            if os.path.isdir(os.path.join(out, "res")):
                rewrite_res(os.path.join(out, "res"))
            open(stamp, "w").close()
        manifest = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        res = os.path.join(out, "res")
        rtxt = os.path.join(out, "R.txt")
        result.append((package, res if os.path.isdir(res) and os.listdir(res) else None,
                       rtxt if os.path.exists(rtxt) else None))
    return result


def rewrite_res(res):
    """Lossless rewrites of an AAR's resources, each answering one error of aapt v1."""
    files = [os.path.join(r, n) for r, _, ns in os.walk(res) for n in ns if n.endswith(".xml")]
    texts = {p: open(p, encoding="utf-8").read() for p in files}
    macros = {}
    for text in texts.values():
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
            macros[m.group(1)] = m.group(2).strip()
    ids = set()
    for p, text in texts.items():
        new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        new = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', new)
        new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", new)
        new = re.sub(r'<attr format="[^"]*"\s+(name="android:[^"]+")', r"<attr \1", new)
        new = re.sub(r'<dimen name="([^"]+)">([-0-9.]+%p?)</dimen>',
                     r'<item type="dimen" format="fraction" name="\1">\2</item>', new)
        if macros:
            new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", new)
            new = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros[m.group(1)], new)
        ids.update(re.findall(r"@\+id/([A-Za-z0-9_.]+)", new))
        if new != text:
            with open(p, "w", encoding="utf-8") as f:
                f.write(new)
    if ids:
        os.makedirs(os.path.join(res, "values"), exist_ok=True)
        with open(os.path.join(res, "values", "zz_aapt_ids.xml"), "w") as f:
            f.write("<resources>\n" + "".join('  <item type="id" name="%s"/>\n' % i for i in sorted(ids))
                    + "</resources>\n")


def framework_stub(res_dirs):
    """Builds a stub 'android' package declaring the framework names newer than framework-res's API
    level that the resources use, with their real ids from android-all (never packaged)."""
    used = set()
    for res in res_dirs:
        for r, _, ns in os.walk(res):
            for n in ns:
                if n.endswith(".xml"):
                    text = open(os.path.join(r, n), encoding="utf-8").read()
                    used.update(re.findall(r"[@?]android:(attr|color|dimen|string|style|drawable|id|integer)/([A-Za-z0-9_.]+)", text))
                    used.update(("attr", a) for a in re.findall(r'\bandroid:([A-Za-z0-9_]+)\s*=', text))
                    used.update(("attr", a) for a in re.findall(r'name="android:([A-Za-z0-9_]+)"', text))
    known = set(re.findall(r"spec resource 0x[0-9a-f]+ android:(\w+)/([A-Za-z0-9_.]+):",
                           run("aapt", "dump", "resources", FRAMEWORK)))
    missing = sorted(u for u in used if u not in known)
    stub_dir = os.path.join(TARGET, "framework-stub")
    apk = os.path.join(stub_dir, "stub.apk")
    if not missing:
        return None
    jar = glob.glob(os.path.join(M2, "org/robolectric/android-all/15-robolectric-14663667-2/*.jar"))[0]
    types = sorted({t for t, _ in missing})
    out = run("javap", "-classpath", jar, "-constants", *["android.R$" + t for t in types])
    ids, current = {}, None
    for line in out.splitlines():
        m = re.match(r"public final class android\.R\$(\w+)", line.strip())
        if m:
            current = m.group(1)
        m = re.search(r"public static final int (\w+) = (-?\d+);", line)
        if m and current:
            ids[(current, m.group(1))] = int(m.group(2))
    values, public = [], []
    for t, name in missing:
        key = (t, name.replace(".", "_"))
        if key not in ids:
            continue
        if t == "attr":
            values.append('<attr name="%s" format="reference|string|integer|boolean|color|float|dimension|fraction"/>' % name)
        elif t == "color":
            values.append('<color name="%s">#ff000000</color>' % name)
        elif t == "style":
            values.append('<style name="%s"/>' % name)
        else:
            values.append('<item type="%s" name="%s">0</item>' % (t, name) if t != "string" else
                          '<string name="%s">x</string>' % name)
        public.append('<public type="%s" name="%s" id="0x%08x"/>' % (t, name, ids[key]))
    shutil.rmtree(stub_dir, ignore_errors=True)
    os.makedirs(os.path.join(stub_dir, "res", "values"))
    with open(os.path.join(stub_dir, "res", "values", "values.xml"), "w") as f:
        f.write("<resources>\n" + "\n".join(values + public) + "\n</resources>\n")
    with open(os.path.join(stub_dir, "AndroidManifest.xml"), "w") as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    run("aapt", "package", "-f", "-x", "-M", os.path.join(stub_dir, "AndroidManifest.xml"),
        "-S", os.path.join(stub_dir, "res"), "-F", apk)
    return apk


def fingerprint(paths):
    h = hashlib.sha1()
    for p in paths:
        for r, _, ns in sorted(os.walk(p)) if os.path.isdir(p) else [(os.path.dirname(p), [], [os.path.basename(p)])]:
            for n in sorted(ns):
                f = os.path.join(r, n)
                if os.path.exists(f):
                    h.update(f.encode())
                    h.update(open(f, "rb").read())
    return h.hexdigest()


def link_resources(aars):
    res_dirs = ([RES] if os.path.isdir(RES) else []) + [r for _, r, _ in aars if r]
    rdir = os.path.join(TARGET, "generated-sources", "r")
    stamp = os.path.join(TARGET, "aapt.stamp")
    key = fingerprint([RES, MANIFEST, ASSETS, os.path.join(BASE, "build")]) + ",".join(res_dirs)
    if os.path.exists(stamp) and open(stamp).read() == key and os.path.isdir(rdir):
        return
    shutil.rmtree(rdir, ignore_errors=True)
    os.makedirs(rdir)
    stub = framework_stub(res_dirs)
    cmd = ["aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors", "-M", MANIFEST,
           ] + (["-I", stub] if stub else []) + ["-I", FRAMEWORK,
           "--min-sdk-version", "21", "--target-sdk-version", "34", "-m", "-J", rdir,
           "--extra-packages", ":".join(OWN_PACKAGES), "--output-text-symbols", TARGET,
           "-F", os.path.join(TARGET, "resources.ap_")] + (["-A", ASSETS] if os.path.isdir(ASSETS) else [])
    for r in res_dirs:
        cmd += ["-S", r]
    proc = subprocess.run(cmd, capture_output=True, text=True)
    if proc.returncode:
        sys.stderr.write(proc.stdout + proc.stderr)
        sys.exit("aapt failed")
    # each AAR's R with the final ids of the app's R.txt
    final = {}
    for line in open(os.path.join(TARGET, "R.txt")):
        kind, t, name, value = line.rstrip("\n").split(" ", 3)
        final[(t, name)] = (kind, value)
    done = {APP_PACKAGE, *OWN_PACKAGES}
    for package, _, rtxt in aars:
        if not rtxt or package in done:
            continue
        done.add(package)
        types = {}
        for line in open(rtxt):
            parts = line.rstrip("\n").split(" ", 3)
            if len(parts) == 4 and (parts[1], parts[2]) in final:
                kind, value = final[(parts[1], parts[2])]
                types.setdefault(parts[1], []).append((kind, parts[2], value))
        out = ["package %s;\n\npublic final class R {" % package]
        for t, entries in sorted(types.items()):
            out.append("  public static final class %s {" % t)
            for kind, name, value in entries:
                if kind == "int[]":
                    out.append("    public static final int[] %s = %s;" % (name, value))
                else:
                    out.append("    public static final int %s = %s;" % (name, value))
            out.append("  }")
        out.append("}\n")
        path = os.path.join(rdir, *package.split("."), "R.java")
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, "w") as f:
            f.write("\n".join(out))
    # ButterKnife's R2 for the video part: a copy of its R (the same final ids)
    r = os.path.join(rdir, "de", "dallavex", "identityvideo", "sdk", "R.java")
    with open(os.path.join(os.path.dirname(r), "R2.java"), "w") as f:
        f.write(open(r).read().replace("public final class R {", "public final class R2 {", 1))
    open(stamp, "w").write(key)


def robolectric_config():
    out = os.path.join(TARGET, "robolectric", "com", "android", "tools")
    os.makedirs(out, exist_ok=True)
    assets = os.path.join(BASE, "src", "main", "assets")
    with open(os.path.join(out, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\n"
                "android_custom_package=%s\n" % (os.path.join(TARGET, "resources.ap_"), MANIFEST,
                                                 assets, APP_PACKAGE))


if __name__ == "__main__":
    link_sources()
    aars = unpack_aars()
    link_resources(aars)
    robolectric_config()

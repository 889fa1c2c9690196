#!/usr/bin/env python3
"""Runs Debian's aapt 10 over the app's res and the libraries' res (laid out by build/libs).

aapt 10 has no `navigation` resource type: the app's res/navigation graphs go to res/xml (with
@navigation/ -> @xml/) and R gets a `navigation` class with the same ids. Ids referred to as @id/x
before any @+id/x are declared up front. R's nested classes are made non-final so that each
library's R (whose nested classes extend the app's) sees every id. Robolectric finds the manifest
and the resource apk through com/android/tools/test_config.properties.
"""
import os, re, shutil, subprocess, sys

app, libs_res, target = sys.argv[1], sys.argv[2], sys.argv[3]
PACKAGE = "com.jalroza.unyilaysilverbuyer"
res_src = os.path.join(app, "src", "main", "res")
manifest = os.path.join(app, "src", "main", "AndroidManifest.xml")
gen_res = os.path.join(target, "generated-res")
java_out = os.path.join(target, "generated-sources", "r")
shutil.rmtree(gen_res, ignore_errors=True)
shutil.rmtree(java_out, ignore_errors=True)
os.makedirs(java_out)

app_res = os.path.join(gen_res, "app")
shutil.copytree(res_src, app_res)
navigation = []
nav_dir = os.path.join(app_res, "navigation")
if os.path.isdir(nav_dir):
    os.makedirs(os.path.join(app_res, "xml"), exist_ok=True)
    for f in sorted(os.listdir(nav_dir)):
        shutil.move(os.path.join(nav_dir, f), os.path.join(app_res, "xml", f))
        navigation.append(f.rsplit(".", 1)[0])
    os.rmdir(nav_dir)

lib_dirs = []
for line in open(os.path.join(libs_res, "packages.txt")):
    package, res = line.split()
    lib_dirs.append((package, res))

USED_ID = re.compile(r'"@id/([A-Za-z0-9_.]+)"')
used_ids = set()
for root in [app_res] + [res for _, res in lib_dirs if res != "-"]:
    for folder, _, files in os.walk(root):
        for f in files:
            if not f.endswith(".xml"):
                continue
            path = os.path.join(folder, f)
            text = open(path, encoding="utf-8").read()
            if root == app_res:
                fixed = text.replace("@navigation/", "@xml/")
                if fixed != text:
                    open(path, "w", encoding="utf-8").write(fixed)
                text = fixed
            used_ids.update(USED_ID.findall(text))
ids_res = os.path.join(gen_res, "ids", "values")
os.makedirs(ids_res)
with open(os.path.join(ids_res, "ids.xml"), "w") as out:
    out.write("<resources>\n")
    for name in sorted(used_ids):
        out.write(f'    <item type="id" name="{name}"/>\n')
    out.write("</resources>\n")

command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-I", "/usr/share/android-framework-res/framework-res.apk",
           "-S", app_res, "-S", os.path.dirname(ids_res)]
for _, res in lib_dirs:
    if res != "-":
        command += ["-S", res]
assets = os.path.join(app, "src", "main", "assets")
if os.path.isdir(assets):
    command += ["-A", assets]
command += ["-J", java_out, "-F", os.path.join(target, "resources.ap_")]
result = subprocess.run(command, capture_output=True, text=True)
sys.stderr.write(result.stderr)
if result.returncode != 0:
    sys.exit(result.returncode)

r_path = os.path.join(java_out, *PACKAGE.split("."), "R.java")
r = open(r_path).read().replace("public static final class", "public static class")
xml_ids = dict(re.findall(r"public static final int (\w+)=(0x[0-9a-f]+);", r.split("public static class xml {", 1)[1].split("}", 1)[0])) if navigation else {}
nav = "    public static final class navigation {\n" + "".join(
    f"        public static final int {n}={xml_ids[n]};\n" for n in navigation) + "    }\n"
r = r.rstrip()[:-1] + nav + "}\n"
open(r_path, "w").write(r)
nested = re.findall(r"public static class (\w+) \{", r)
for package, _ in lib_dirs:
    if package == PACKAGE:
        continue
    folder = os.path.join(java_out, *package.split("."))
    os.makedirs(folder, exist_ok=True)
    body = "".join(f"    public static final class {n} extends {PACKAGE}.R.{n} {{}}\n" for n in nested)
    open(os.path.join(folder, "R.java"), "w").write(f"package {package};\n\npublic final class R {{\n{body}}}\n")

config_dir = os.path.join(target, "generated-test-resources", "com", "android", "tools")
os.makedirs(config_dir, exist_ok=True)
with open(os.path.join(config_dir, "test_config.properties"), "w") as out:
    out.write(f"android_merged_manifest={os.path.abspath(manifest)}\n")
    out.write(f"android_resource_apk={os.path.abspath(os.path.join(target, 'resources.ap_'))}\n")
    out.write(f"android_custom_package={PACKAGE}\n")

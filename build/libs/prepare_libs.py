#!/usr/bin/env python3
"""Unpacks the aars that maven-dependency-plugin copied into target/aars.

classes.jar and libs/*.jar go into target/classes (the module's output, on the app's classpath);
res/ goes into target/res/<aar>/ with the fix-ups Debian's aapt 10 needs, and target/res/packages.txt
lists each library's package beside its res folder, for the app's R classes.
"""
import os, re, shutil, sys, zipfile

target = sys.argv[1]
aars = os.path.join(target, "aars")
classes = os.path.join(target, "classes")
res_out = os.path.join(target, "res")
shutil.rmtree(res_out, ignore_errors=True)
os.makedirs(classes, exist_ok=True)
os.makedirs(res_out)

ID_TAG = re.compile(r'<id\s+name="([^"]+)"\s*(/>|>\s*</id>)')
ANDROID_ATTR_FORMAT = re.compile(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"')
FORMAT_ANDROID_ATTR = re.compile(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")')

def fix_values(text):
    text = ID_TAG.sub(r'<item type="id" name="\1"/>', text)
    text = FORMAT_ANDROID_ATTR.sub(r"<attr \1", text)
    return ANDROID_ATTR_FORMAT.sub(r"\1", text)

packages = []
for file in sorted(os.listdir(aars)):
    if not file.endswith(".aar"):
        continue
    name = file[:-4]
    aar = os.path.join(target, "unpacked", name)
    shutil.rmtree(aar, ignore_errors=True)
    with zipfile.ZipFile(os.path.join(aars, file)) as z:
        z.extractall(aar)
    jars = [os.path.join(aar, "classes.jar")]
    libs = os.path.join(aar, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for entry in z.namelist():
                    if not entry.startswith("META-INF/") or entry.endswith(".kotlin_module") \
                            or entry.startswith("META-INF/services/"):
                        z.extract(entry, classes)
    manifest = open(os.path.join(aar, "AndroidManifest.xml"), encoding="utf-8").read()
    package = re.search(r'package="([^"]+)"', manifest).group(1)
    res = os.path.join(aar, "res")
    has_res = os.path.isdir(res) and any(os.listdir(res))
    out = os.path.join(res_out, name)
    if has_res:
        shutil.copytree(res, out)
        for folder in os.listdir(out):
            if folder.startswith("values"):
                for f in os.listdir(os.path.join(out, folder)):
                    path = os.path.join(out, folder, f)
                    text = open(path, encoding="utf-8").read()
                    open(path, "w", encoding="utf-8").write(fix_values(text))
    packages.append(f"{package} {out if has_res else '-'}")
open(os.path.join(res_out, "packages.txt"), "w").write("\n".join(packages) + "\n")

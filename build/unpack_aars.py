#!/usr/bin/env python3
"""Unpacks the AARs that maven-dependency-plugin copied to TARGET/aars.

classes.jar and libs/*.jar go into TARGET/classes (the module's class path entry);
res/ and AndroidManifest.xml go into TARGET/aar/NAME/ for aapt. Skipped when the
set of AARs is the one unpacked last time.
"""
import io, os, shutil, sys, zipfile

target = sys.argv[1]
aars = sorted(f for f in os.listdir(os.path.join(target, 'aars')) if f.endswith('.aar'))
stamp_path = os.path.join(target, 'aars.stamp')
stamp = '\n'.join(aars + [open(__file__).read()])
classes = os.path.join(target, 'classes')
if os.path.exists(stamp_path) and open(stamp_path).read() == stamp and os.path.isdir(classes):
    sys.exit(0)
for d in (classes, os.path.join(target, 'aar')):
    shutil.rmtree(d, ignore_errors=True)
os.makedirs(classes)

def unpack_jar(data):
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for n in jar.namelist():
            if n.endswith('/') or n.startswith('META-INF/') and not (
                    n.startswith('META-INF/services/') or n.endswith('.kotlin_module')):
                continue
            out = os.path.join(classes, n)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, 'wb') as f:
                f.write(jar.read(n))

for aar in aars:
    name = aar[:-4]
    with zipfile.ZipFile(os.path.join(target, 'aars', aar)) as z:
        for n in z.namelist():
            if n == 'classes.jar' or n.startswith('libs/') and n.endswith('.jar'):
                unpack_jar(z.read(n))
            elif n == 'AndroidManifest.xml' or n.startswith('res/') and not n.endswith('/'):
                out = os.path.join(target, 'aar', name, n)
                os.makedirs(os.path.dirname(out), exist_ok=True)
                with open(out, 'wb') as f:
                    f.write(z.read(n))
with open(stamp_path, 'w') as f:
    f.write(stamp)

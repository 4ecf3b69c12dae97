#!/usr/bin/env python3
"""Compiles the app's resources with Debian's aapt (v1) into the apk Robolectric loads.

Usage: aapt.py PROJECT_ROOT APP_TARGET LIBS_TARGET

- The AARs' res/ (unpacked by unpack_aars.py) is copied with the three rewrites aapt v1 needs:
  `<id name=x/>` items, no format= on android: attrs in a declare-styleable, and every
  `@+id/x` declared in a generated values file (a forward `@id/x` before its `@+id/x`).
- public.xml pins every resource the given R.java files name (app, core, cardview, download
  library) to its given id, so the given R classes and the apk agree. aapt v1 wants attr at
  type 0x01, so attrs are pinned at 0x7f01 and anim at 0x7f04, keeping their entry numbers;
  the given R.java files state those values.
- aapt writes R.java for every library package; the five packages whose R.java is given in
  src/main/java are dropped, the rest compiled into APP_TARGET/classes.
- com/android/tools/test_config.properties tells Robolectric where the apk and manifest are.
Skipped when nothing it reads changed since the last run.
"""
import glob, hashlib, os, re, shutil, subprocess, sys

root, target, libs_target = (os.path.abspath(a) for a in sys.argv[1:4])
src = os.path.join(root, 'src', 'main')
res_dir = os.path.join(src, 'res')
manifest = os.path.join(src, 'AndroidManifest.xml')
java_dir = os.path.join(src, 'java')
given_r = ['com/obroria/cloudphone', 'com/selvalio/core', 'androidx/cardview', 'com/download/library']
given_packages = [p.replace('/', '.') for p in given_r] + ['com.selvalio.uphonesdk']
framework = '/usr/share/android-framework-res/framework-res.apk'
work = os.path.join(target, 'aapt')
apk = os.path.join(target, 'resources.ap_')
gen_r = os.path.join(work, 'r')
config_dir = os.path.join(target, 'test-classes', 'com', 'android', 'tools')


def files_under(d):
    for dirpath, _, names in sorted(os.walk(d)):
        for n in sorted(names):
            yield os.path.join(dirpath, n)


def stamp():
    h = hashlib.sha256(open(__file__, 'rb').read())
    inputs = [manifest] + [os.path.join(java_dir, p, 'R.java') for p in given_r]
    inputs += list(files_under(res_dir)) + sorted(glob.glob(os.path.join(libs_target, 'aar', '*', 'AndroidManifest.xml')))
    for f in inputs:
        h.update(f.encode())
        if os.path.exists(f):
            h.update(open(f, 'rb').read())
    return h.hexdigest()


stamp_path = os.path.join(work, 'stamp')
current = stamp()
if os.path.exists(stamp_path) and open(stamp_path).read() == current and os.path.exists(apk) \
        and os.path.exists(os.path.join(config_dir, 'test_config.properties')):
    sys.exit(0)
shutil.rmtree(work, ignore_errors=True)
os.makedirs(gen_r)

# --- library resources, rewritten for aapt v1 ---------------------------------------------
lib_res, lib_packages = [], []
for aar in sorted(glob.glob(os.path.join(libs_target, 'aar', '*'))):
    m = re.search(r'package="([^"]+)"', open(os.path.join(aar, 'AndroidManifest.xml'), encoding='utf-8').read())
    package = m.group(1) if m else None
    if package and package not in given_packages and package not in lib_packages:
        lib_packages.append(package)
    if not os.path.isdir(os.path.join(aar, 'res')):
        continue
    out = os.path.join(work, 'lib', os.path.basename(aar))
    shutil.copytree(os.path.join(aar, 'res'), out)
    lib_res.append(out)

declared_ids = set()
defined = set()  # (type, name) of every resource defined anywhere
style_names = {}  # R field name -> style name (dots become underscores in R)


def scan(res, rewrite):
    for f in files_under(res):
        folder = os.path.basename(os.path.dirname(f))
        rtype = folder.split('-')[0]
        if not f.endswith('.xml'):
            if rtype != 'values':
                defined.add((rtype, os.path.splitext(os.path.basename(f))[0].split('.')[0]))
            continue
        text = open(f, encoding='utf-8').read()
        if rewrite:
            new = re.sub(r'<id\s+name=', '<item type="id" name=', text)
            new = re.sub(r'(<declare-styleable.*?</declare-styleable>)',
                         lambda m: re.sub(r'<attr\s[^>]*name="android:[^>]*>',
                                           lambda a: re.sub(r'\s+format="[^"]*"', '', a.group(0)), m.group(1)),
                         new, flags=re.S)
            if new != text:
                open(f, 'w', encoding='utf-8').write(new)
                text = new
        declared_ids.update(re.findall(r'@\+id/([\w.]+)', text))
        if rtype == 'values':
            # aapt v1 makes an id of every enum and flag value
            defined.update(('id', n) for n in re.findall(r'<(?:enum|flag)\s[^>]*?name="([\w.]+)"', text))
            body = re.sub(r'<declare-styleable.*?</declare-styleable>',
                          lambda m: ''.join(a for a in re.findall(r'<attr\s[^>]*>', m.group(0))
                                            if 'format=' in a and 'name="android:' not in a),
                          text, flags=re.S)
            for tag, name in re.findall(r'<(\w[\w-]*)\s[^>]*?\bname="([\w.:]+)"', body):
                t = {'item': None, 'string-array': 'array', 'integer-array': 'array', 'array': 'array'}.get(tag, tag)
                if tag == 'item':
                    m = re.search(r'<item\s[^>]*?type="(\w+)"[^>]*?name="%s"|<item\s[^>]*?name="%s"[^>]*?type="(\w+)"'
                                  % (re.escape(name), re.escape(name)), body)
                    t = m and (m.group(1) or m.group(2))
                if t:
                    defined.add((t, name))
                    if t == 'style':
                        style_names[name.replace('.', '_')] = name
        else:
            defined.add((rtype, os.path.splitext(os.path.basename(f))[0]))


for d in lib_res:
    scan(d, True)
if os.path.isdir(res_dir):
    scan(res_dir, False)
defined.update(('id', i) for i in declared_ids)

# --- generated values: forward ids and the public pins -------------------------------------
gen_res = os.path.join(work, 'gen', 'values')
os.makedirs(gen_res)
with open(os.path.join(gen_res, 'ids.xml'), 'w', encoding='utf-8') as f:
    f.write('<resources>\n' + ''.join('  <item type="id" name="%s"/>\n' % i for i in sorted(declared_ids)) + '</resources>\n')

pins = {}
for p in given_r:
    cls = None
    text = open(os.path.join(java_dir, p, 'R.java'), encoding='utf-8').read()
    arrays = {}
    for line in text.split('\n'):
        m = re.search(r'static final class (\w+)', line)
        if m:
            cls = m.group(1)
        m = re.search(r'int\s+(\w+)\s*=\s*(\d+)\s*;', line)
        if m and cls not in (None, 'styleable'):
            pins.setdefault((cls, m.group(1)), int(m.group(2)))
    # attrs listed by a styleable array but missing from R.attr: name them through the indices
    for name, body in re.findall(r'int\[\]\s+(\w+)\s*=\s*\{([^}]*)\}', text):
        arrays[name] = [int(v) for v in re.findall(r'\b\d{6,}\b', body)] if re.search(r'\d{6,}', body) else None
    for name, idx in re.findall(r'int\s+(\w+)\s*=\s*(\d+)\s*;', text.split('class styleable')[-1]):
        for a, values in arrays.items():
            if values and name.startswith(a + '_') and not name[len(a) + 1:].startswith('android_') \
                    and int(idx) < len(values) and values[int(idx)] >> 24 == 0x7f:
                pins.setdefault(('attr', name[len(a) + 1:]), values[int(idx)])

with open(os.path.join(gen_res, 'public.xml'), 'w', encoding='utf-8') as f:
    f.write('<resources>\n')
    missing = 0
    for (t, name), value in sorted(pins.items(), key=lambda kv: kv[1]):
        real = style_names.get(name, name) if t == 'style' else name
        if (t, real) not in defined:
            missing += 1
            print('aapt.py: not defined, not pinned: %s/%s' % (t, real), file=sys.stderr)
            continue
        f.write('  <public type="%s" name="%s" id="0x%08x"/>\n' % (t, real, value))
    f.write('</resources>\n')

# --- aapt ------------------------------------------------------------------------------------
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest,
       '-S', os.path.join(work, 'gen')]
if os.path.isdir(res_dir):
    cmd += ['-S', res_dir]
for d in lib_res:
    cmd += ['-S', d]
cmd += ['-I', framework, '-F', apk, '-J', gen_r, '--extra-packages', ':'.join(lib_packages)]
r = subprocess.run(cmd, capture_output=True, text=True)
if r.returncode != 0:
    sys.stderr.write(r.stdout + r.stderr)
    sys.exit('aapt failed')

for p in given_r + ['com/selvalio/uphonesdk']:
    f = os.path.join(gen_r, p, 'R.java')
    if os.path.exists(f):
        os.remove(f)
sources = [f for f in files_under(gen_r) if f.endswith('.java')]
classes = os.path.join(target, 'classes')
os.makedirs(classes, exist_ok=True)
with open(os.path.join(work, 'sources.txt'), 'w') as f:
    f.write('\n'.join(sources))
r = subprocess.run(['javac', '-nowarn', '-encoding', 'UTF-8', '-d', classes, '@' + os.path.join(work, 'sources.txt')],
                   capture_output=True, text=True)
if r.returncode != 0:
    sys.stderr.write(r.stdout + r.stderr)
    sys.exit('javac of the generated R classes failed')

os.makedirs(config_dir, exist_ok=True)
with open(os.path.join(config_dir, 'test_config.properties'), 'w') as f:
    f.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.obroria.cloudphone\n'
            % (apk, manifest))
open(stamp_path, 'w').write(current)

#!/usr/bin/env python3
"""Build step run by Maven before compiling (see pom.xml).

Unpacks the AARs that maven-dependency-plugin copied, links src/main/res with their resources through
Debian's aapt2 (generating R for the app, com.ezen.gallery and each AAR's package), copies the files that
build/sources.txt names (and every stand-in under stubs/, but the backend) into one source root, and writes
Robolectric's test_config.properties, and builds the stand-ins for the app's native libraries
(stubs/native) into the library path that the tests and the start command use.
Arguments: the build directory, and optionally one more list file of the same form as build/sources.txt."""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
OUT = os.path.abspath(sys.argv[1])
EXTRA = sys.argv[2] if len(sys.argv) > 2 and sys.argv[2] else None
SRC = os.path.join(ROOT, 'src/main/java')
RES = os.path.join(ROOT, 'src/main/res')
ASSETS = os.path.join(ROOT, 'src/main/assets')
MANIFEST = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
FRAMEWORK = glob.glob(os.path.join(OUT, 'framework', 'android-all-*.jar'))


def run(cmd):
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit('failed: ' + ' '.join(cmd[:3]))
    return r.stdout


def unpack_aars():
    """Each AAR's classes (and libs/*.jar) go into the compile output; its res and manifest stay beside."""
    classes = os.path.join(OUT, 'classes')
    os.makedirs(classes, exist_ok=True)
    aars = []
    for aar in sorted(glob.glob(os.path.join(OUT, 'aars', '*.aar'))):
        name = os.path.basename(aar)[:-4]
        d = os.path.join(OUT, 'aar', name)
        stamp = os.path.join(d, '.unpacked')
        if not os.path.exists(stamp):
            shutil.rmtree(d, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(d)
            for jar in [os.path.join(d, 'classes.jar')] + glob.glob(os.path.join(d, 'libs', '*.jar')):
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for n in z.namelist():
                            if n.endswith('/') or n in ('META-INF/MANIFEST.MF',) or n.startswith('META-INF/versions/'):
                                continue
                            z.extract(n, classes)
            open(stamp, 'w').close()
        aars.append(d)
    # the compile output keeps only the AARs' classes: classes of sources no longer listed must not linger
    keep = set()
    for d in aars:
        for jar in [os.path.join(d, 'classes.jar')] + glob.glob(os.path.join(d, 'libs', '*.jar')):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    keep.update(os.path.normpath(os.path.join(classes, n)) for n in z.namelist())
    for base, _, names in os.walk(classes):
        for n in names:
            if os.path.join(base, n) not in keep:
                os.remove(os.path.join(base, n))
    return aars


def package_of(manifest):
    m = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
    return m.group(1) if m else None


def link_resources(aars):
    rdir = os.path.join(OUT, 'generated-sources', 'r')
    shutil.rmtree(rdir, ignore_errors=True)
    os.makedirs(rdir)
    zips, packages = [], ['com.ezen.gallery']
    cdir = os.path.join(OUT, 'res-compiled')
    os.makedirs(cdir, exist_ok=True)
    for d in aars:
        res = os.path.join(d, 'res')
        # androidx.media's notification layouts crash Debian's aapt2; the app uses none of them
        if os.path.isdir(res) and not os.path.basename(d).startswith('media-') and any(os.scandir(res)):
            z = os.path.join(cdir, os.path.basename(d) + '.zip')
            if not os.path.exists(z):
                run(['aapt2', 'compile', '--dir', res, '-o', z])
            zips.append(z)
        man = os.path.join(d, 'AndroidManifest.xml')
        if os.path.exists(man):
            p = package_of(man)
            if p and p not in packages:
                packages.append(p)
    cmd = ['aapt2', 'link', '-I', FRAMEWORK[0], '--manifest', MANIFEST, '--auto-add-overlay',
           '-o', os.path.join(OUT, 'resources.ap_'), '--java', rdir, '--extra-packages', ':'.join(packages)]
    for z in zips:  # as overlays: some AARs define the same values (media and appcompat)
        cmd += ['-R', z]
    if os.path.isdir(RES):
        app = os.path.join(cdir, 'app.zip')
        run(['aapt2', 'compile', '--dir', RES, '-o', app])
        cmd += ['-R', app]
    if os.path.isdir(ASSETS):
        cmd += ['-A', ASSETS]
    run(cmd)


def patterns(path):
    if not path or not os.path.exists(path):
        return []
    return [l.split('#')[0].strip() for l in open(path, encoding='utf-8') if l.split('#')[0].strip()]


def select_sources():
    sel = os.path.join(OUT, 'selected-src')
    shutil.rmtree(sel, ignore_errors=True)
    shutil.rmtree(os.path.join(OUT, 'generated-sources', 'room'), ignore_errors=True)
    files = set()
    for p in patterns(os.path.join(ROOT, 'build/sources.txt')) + patterns(EXTRA):
        hits = glob.glob(os.path.join(SRC, p), recursive=True)
        if not hits:
            print('build/prepare.py: nothing matches ' + p, file=sys.stderr)
        files.update((SRC, os.path.relpath(h, SRC)) for h in hits if h.endswith(('.java', '.kt')))
    for stub in glob.glob(os.path.join(ROOT, 'stubs', '*')):
        if os.path.basename(stub) == 'backend':
            continue
        for h in glob.glob(os.path.join(stub, '**', '*.*'), recursive=True):
            if h.endswith(('.java', '.kt')):
                files.add((stub, os.path.relpath(h, stub)))
    for base, rel in files:
        dst = os.path.join(sel, rel)
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        shutil.copy2(os.path.join(base, rel), dst)
    print('build/prepare.py: %d source files selected' % len(files))


def robolectric_config():
    d = os.path.join(OUT, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\n' % os.path.join(OUT, 'resources.ap_'))
        f.write('android_merged_manifest=%s\n' % MANIFEST)
        f.write('android_custom_package=com.ezen.ehshig\n')
        if os.path.isdir(ASSETS):
            f.write('android_merged_assets=%s\n' % ASSETS)


def native_stand_ins():
    out = os.path.join(OUT, 'native')
    os.makedirs(out, exist_ok=True)
    jdk = os.path.dirname(os.path.dirname(os.path.realpath(shutil.which('javac'))))
    inc = os.path.join(jdk, 'include')
    for c in glob.glob(os.path.join(ROOT, 'stubs', 'native', '*.c')):
        so = os.path.join(out, 'lib%s.so' % os.path.basename(c)[:-2])
        if not os.path.exists(so) or os.path.getmtime(so) < os.path.getmtime(c):
            run(['gcc', '-shared', '-fPIC', '-O2', '-I', inc, '-I', os.path.join(inc, 'linux'), '-o', so, c])


link_resources(unpack_aars())
native_stand_ins()
select_sources()
robolectric_config()

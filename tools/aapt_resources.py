#!/usr/bin/env python3
"""Unpacks the AARs that maven-dependency-plugin copied to target/aars and runs Debian's aapt.

Each AAR's classes.jar and libs/*.jar go into target/classes; its res, R.txt and manifest stay in its folder.
aapt then makes the app's R and every library's R (target/generated-sources/r) and links the resources
(target/resources.ap_) that Robolectric loads. Usage: aapt_resources.py <target dir> <app package>
"""
import hashlib, os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
LSTAR = 0x01010647


def unpack(aar, out, classes):
    os.makedirs(out, exist_ok=True)
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name.startswith('res/') or name in ('R.txt', 'AndroidManifest.xml'):
                z.extract(name, out)
            elif name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
                with z.open(name) as jar, zipfile.ZipFile(jar) as j:
                    for entry in j.namelist():
                        if entry.endswith('/') or entry.endswith('module-info.class') or \
                                re.match(r'META-INF/[^/]+\.(SF|RSA|DSA|EC)$', entry):
                            continue
                        j.extract(entry, classes)


def patch_res(res):
    """aapt1 takes <item type="id"> and <item type="font"> only, and knows no API 31 attribute android:lStar."""
    for root, _, files in os.walk(res):
        for f in files:
            if not f.endswith('.xml'):
                continue
            path = os.path.join(root, f)
            text = open(path, encoding='utf-8').read()
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            new = re.sub(r'<font name="([^"]+)">([^<]*)</font>', r'<item type="font" name="\1">\2</item>', new)
            new = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', new)
            new = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', '', new)
            if new != text:
                open(path, 'w', encoding='utf-8').write(new)


def add_lstar(java):
    """Puts android:lStar back into ColorStateListItem, where androidx.core reads it."""
    text = open(java, encoding='utf-8').read()
    m = re.search(r'(public static final int\[\] ColorStateListItem\s*=\s*\{)([^}]*)\}', text)
    if not m or 'ColorStateListItem_android_lStar' in text:
        return
    ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(2))]
    ids.append(LSTAR)
    ids.sort()
    pos = ids.index(LSTAR)
    text = text[:m.start(2)] + ' ' + ', '.join('0x%08x' % i for i in ids) + ' ' + text[m.end(2):]

    def shift(f):
        n = int(f.group(2))
        return f.group(1) + str(n + 1 if n >= pos else n)
    text = re.sub(r'(public static final int ColorStateListItem_\w+\s*=\s*)(\d+)', shift, text)
    text = text.replace('public static final int ColorStateListItem_android_alpha',
                        'public static final int ColorStateListItem_android_lStar = %d;\n'
                        '    public static final int ColorStateListItem_android_alpha' % pos, 1)
    open(java, 'w', encoding='utf-8').write(text)


def main():
    target, package = sys.argv[1], sys.argv[2]
    project = os.path.dirname(target)
    aars, classes, gen = os.path.join(target, 'aars'), os.path.join(target, 'classes'), os.path.join(target, 'generated-sources', 'r')
    os.makedirs(classes, exist_ok=True)
    res_dirs, packages = [], []
    for name in sorted(os.listdir(aars)):
        if not name.endswith('.aar'):
            continue
        folder = os.path.join(aars, name[:-4])
        stamp, size = os.path.join(folder, '.unpacked'), str(os.path.getsize(os.path.join(aars, name)))
        if not os.path.exists(stamp) or open(stamp).read() != size:
            unpack(os.path.join(aars, name), folder, classes)
            if os.path.isdir(os.path.join(folder, 'res')):
                patch_res(os.path.join(folder, 'res'))
            open(stamp, 'w').write(size)
        manifest = os.path.join(folder, 'AndroidManifest.xml')
        # Places' own widgets are laid out with ConstraintLayout views, CardView and Material Components, which
        # are not on the path; the app calls Places' API only, so its res stays out of the link.
        if os.path.isdir(os.path.join(folder, 'res')) and not name.startswith('com.google.android.libraries.places.'):
            res_dirs.append(os.path.join(folder, 'res'))
        if os.path.exists(manifest) and os.path.exists(os.path.join(folder, 'R.txt')):
            pkg = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
            if pkg and pkg.group(1) != package and pkg.group(1) not in packages:
                packages.append(pkg.group(1))
    # aapt runs again only when the manifest, the app's res or the set of AARs changed, so that an
    # unchanged R is not compiled again.
    inputs = [os.path.join(project, 'src', 'main', 'AndroidManifest.xml')] + sorted(
        os.path.join(r, f) for r, _, fs in os.walk(os.path.join(project, 'src', 'main', 'res')) for f in fs)
    digest = hashlib.sha1(repr([(p, os.path.getsize(p), os.path.getmtime(p)) for p in inputs] + res_dirs).encode()).hexdigest()
    stamp = os.path.join(target, 'aapt.stamp')
    if os.path.isdir(gen) and os.path.exists(stamp) and open(stamp).read() == digest:
        return
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(project, 'src', 'main', 'AndroidManifest.xml'),
           '-S', os.path.join(project, 'src', 'main', 'res')]
    for res in res_dirs:
        cmd += ['-S', res]
    cmd += ['-I', FRAMEWORK, '-J', gen, '--custom-package', package,
            '--extra-packages', ':'.join(packages), '-F', os.path.join(target, 'resources.ap_')]
    subprocess.run(cmd, check=True)
    for root, _, files in os.walk(gen):
        for f in files:
            add_lstar(os.path.join(root, f))
    open(stamp, 'w').write(digest)


if __name__ == '__main__':
    main()

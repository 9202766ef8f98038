#!/usr/bin/env python3
"""Build step run by Maven (generate-sources), from the project's root.

1. Puts the AARs' classes on the class path: every classes.jar and libs/*.jar that maven-dependency-plugin
   copied to target/aar is extracted into target/classes (each AAR unpacked under target/aar/<name>).
2. Makes R with Debian's aapt (v1): the app's src/main/res and each AAR's res/ (rewritten where aapt v1 cannot
   read aapt2-only forms) go into one table, linked against Debian's framework-res.apk (API 29); R.java is written for
   the manifest's package, for every other R package that the code names and for each library's package, and the
   table is packed into target/resources.apk for Robolectric (src/test/resources/com/android/tools/test_config.properties),
   with the app's assets and the AARs' assets (e.g. the phone-number metadata).
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.getcwd()
TARGET = os.path.join(ROOT, 'target')
AAR = os.path.join(TARGET, 'aar')
CLASSES = os.path.join(TARGET, 'classes')
LIBRES = os.path.join(TARGET, 'aar-res')
GEN = os.path.join(TARGET, 'generated-sources', 'r')
APK = os.path.join(TARGET, 'resources.apk')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MANIFEST = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
RES = os.path.join(ROOT, 'src', 'main', 'res')
ASSETS = os.path.join(ROOT, 'src', 'main', 'assets')
# the app's assets and each AAR's assets/, merged as a packaged app holds them (packed into resources.apk; Robolectric's test_config names it too)
MERGED_ASSETS = os.path.join(TARGET, 'merged-assets')
# R packages that the code names besides the manifest's own (../shared/notes/resources.md, 1)
APP_R_PACKAGES = os.path.join(ROOT, 'build', 'r-packages.txt')
LSTAR = '0x0101055e'  # android:lStar (API 31), which API 29's framework-res lacks


def aars():
    for f in sorted(os.listdir(AAR)):
        if f.endswith('.aar'):
            d = os.path.join(AAR, f[:-4])
            if not os.path.isdir(d):
                with zipfile.ZipFile(os.path.join(AAR, f)) as z:
                    z.extractall(d, [n for n in z.namelist()
                                     if n in ('classes.jar', 'AndroidManifest.xml') or n.startswith(('libs/', 'res/'))])
            yield d


def extract_classes():
    os.makedirs(CLASSES, exist_ok=True)
    stamp = os.path.join(CLASSES, '.aar-classes')
    if os.path.exists(stamp):
        return
    for d in aars():
        jars = [os.path.join(d, 'classes.jar')]
        libs = os.path.join(d, 'libs')
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
        for j in jars:
            if os.path.exists(j):
                with zipfile.ZipFile(j) as z:
                    z.extractall(CLASSES, [n for n in z.namelist() if not n.startswith('META-INF/') or n.endswith('.kotlin_module')])
    open(stamp, 'w').close()


def fix_library_res(src, dst):
    """Rewrites what aapt v1 rejects: <macro>, format= on android: attrs, repeated attrs in a styleable,
    fraction dimens, <id> tags, @id/ before @+id/, and what API 29's framework lacks (android:lStar, system colours,
    folders for API 30 and later)."""
    shutil.rmtree(dst, ignore_errors=True)
    shutil.copytree(src, dst)
    for d in os.listdir(dst):
        v = re.search(r'-v(\d+)$', d)
        if v and int(v.group(1)) > 29:  # qualifiers past the framework-res that aapt links against
            shutil.rmtree(os.path.join(dst, d))
    macros = {}
    for dp, dn, fn in os.walk(dst):
        if os.path.basename(dp).startswith('values'):
            for f in fn:
                s = open(os.path.join(dp, f), encoding='utf-8').read()
                for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', s, re.S):
                    macros[m.group(1)] = m.group(2).strip()
    for _ in range(5):
        for k, v in macros.items():
            macros[k] = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], v)

    def dedupe(m):
        seen = set()

        def rep(a):
            if a.group(1) in seen:
                return ''
            seen.add(a.group(1))
            return a.group(0)
        return m.group(1) + re.sub(r'<attr name="([^"]+)"[^>]*?/>', rep, m.group(2)) + m.group(3)

    for dp, dn, fn in os.walk(dst):
        folder = os.path.basename(dp)
        for f in fn:
            p = os.path.join(dp, f)
            if not f.endswith('.xml'):
                continue
            s = o = open(p, encoding='utf-8').read()
            if '@android:color/system_' in s:
                os.remove(p)
                continue
            s = re.sub(r'\s*android:lStar="[^"]*"', '', s)
            s = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', '', s, flags=re.S)
            s = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], s)
            s = re.sub(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)', dedupe, s, flags=re.S)
            s = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', s)
            s = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', s)
            s = re.sub(r'<attr name="android:lStar"\s*/>', '', s)
            s = re.sub(r'<item name="android:lStar">[^<]*</item>', '', s)
            s = re.sub(r'<dimen name="([^"]+)">\s*([0-9.]+%p?)\s*</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', s)
            s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
            if folder.split('-')[0] in ('layout', 'menu', 'xml', 'navigation'):
                s = s.replace('"@id/', '"@+id/')
            if s != o:
                open(p, 'w', encoding='utf-8').write(s)


def add_lstar(java):
    """Puts android:lStar back into the ColorStateListItem styleable (androidx.core reads its index)."""
    s = open(java, encoding='utf-8').read()
    m = re.search(r'public static final int\[\] ColorStateListItem\s*=\s*\{\s*([^}]*?)\s*\};', s)
    if not m or 'ColorStateListItem_android_lStar' in s:
        return
    ids = [x.strip() for x in m.group(1).split(',') if x.strip()]
    at = len([i for i in ids if int(i, 16) < int(LSTAR, 16)])
    ids.insert(at, LSTAR)
    s = s[:m.start(1)] + ', '.join(ids) + s[m.end(1):]

    def shift(f):
        n = int(f.group(2))
        return f.group(1) + str(n + 1 if n >= at else n) + ';'
    s = re.sub(r'(public static final int ColorStateListItem_\w+\s*=\s*)(\d+);', shift, s)
    s = re.sub(r'(public static final int )(ColorStateListItem_android_alpha\s*=)',
               r'\1ColorStateListItem_android_lStar = %d;\n        \1\2' % at, s, count=1)
    open(java, 'w', encoding='utf-8').write(s)


def merge_assets():
    shutil.rmtree(MERGED_ASSETS, ignore_errors=True)
    if os.path.isdir(ASSETS):
        shutil.copytree(ASSETS, MERGED_ASSETS)
    for f in sorted(os.listdir(AAR)):
        if f.endswith('.aar'):
            with zipfile.ZipFile(os.path.join(AAR, f)) as z:
                for n in z.namelist():
                    if n.startswith('assets/') and not n.endswith('/'):
                        out = os.path.join(MERGED_ASSETS, n[len('assets/'):])
                        if not os.path.exists(out):
                            os.makedirs(os.path.dirname(out), exist_ok=True)
                            with z.open(n) as src, open(out, 'wb') as dst:
                                shutil.copyfileobj(src, dst)
    os.makedirs(MERGED_ASSETS, exist_ok=True)


def main():
    extract_classes()
    merge_assets()
    packages, res_dirs = [], []
    for d in sorted(aars()):
        res = os.path.join(d, 'res')
        man = os.path.join(d, 'AndroidManifest.xml')
        if not os.path.exists(man):
            continue
        pkg = re.search(r'package="([^"]+)"', open(man, encoding='utf-8').read()).group(1)
        # a library without res of its own still reads its R (ids of the libraries it uses)
        packages.append(pkg)
        if not os.path.isdir(res):
            continue
        out = os.path.join(LIBRES, os.path.basename(d))
        if not os.path.isdir(out):
            fix_library_res(res, out)
        res_dirs.append(out)
    if os.path.exists(APP_R_PACKAGES):
        packages += [l.strip() for l in open(APP_R_PACKAGES) if l.strip() and not l.startswith('#')]
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-J', GEN, '-M', MANIFEST, '-I', FRAMEWORK, '-F', APK]
    for r in [RES] + res_dirs:
        if os.path.isdir(r):
            cmd += ['-S', r]
    cmd += ['-A', MERGED_ASSETS]
    own = re.search(r'package="([^"]+)"', open(MANIFEST, encoding='utf-8').read()).group(1)
    cmd += ['--extra-packages', ':'.join(sorted(set(packages) - {own}))]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit(r.returncode)
    for dp, dn, fn in os.walk(GEN):
        for f in fn:
            if f == 'R.java':
                add_lstar(os.path.join(dp, f))


if __name__ == '__main__':
    main()

#!/usr/bin/env python3
"""Android resources for the Maven build (run by maven-antrun in generate-sources).

1. Unpacks each AAR (copied by maven-dependency-plugin into target/aar-files/) into target/aars/, and
   puts its classes.jar and libs/*.jar on the class path by unpacking them into target/classes.
2. Compiles src/main/res with the AARs' res/ through Debian's aapt against SDK 29's framework-res.apk,
   into target/android/resources.apk, and writes R.java for the app's package, for each AAR's package
   and for every other package that the code imports an R from.
3. Writes com/android/tools/test_config.properties, which tells Robolectric where the merged
   manifest and the resource package are.

This aapt knows SDK 29's attributes only: an element of a library's resources that it can't read is
dropped from the copy of that library's res/ (never from src/main/res).
"""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, 'target')
AARS = os.path.join(TARGET, 'aars')
CLASSES = os.path.join(TARGET, 'classes')
WORK = os.path.join(TARGET, 'android')
GEN = os.path.join(TARGET, 'generated-sources', 'r')
MANIFEST = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
APP_RES = os.path.join(ROOT, 'src', 'main', 'res')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def package_of(manifest):
    m = re.search(r'package\s*=\s*"([^"]+)"', open(manifest, encoding='utf-8').read())
    return m.group(1) if m else None


def unpack_aars():
    files = sorted(glob.glob(os.path.join(TARGET, 'aar-files', '*.aar')))
    names = {os.path.basename(f)[:-4] for f in files}
    for d in glob.glob(os.path.join(AARS, '*')):
        if os.path.basename(d) not in names:
            shutil.rmtree(d)
    for f in files:
        d = os.path.join(AARS, os.path.basename(f)[:-4])
        if not os.path.isdir(d):
            with zipfile.ZipFile(f) as z:
                z.extractall(d + '.tmp')
            os.rename(d + '.tmp', d)


def unpack_classes(aars):
    os.makedirs(CLASSES, exist_ok=True)
    for aar in aars:
        stamp = os.path.join(aar, '.unpacked-classes')
        if os.path.exists(stamp) and os.path.exists(os.path.join(CLASSES, '.aars')):
            continue
        for jar in [os.path.join(aar, 'classes.jar')] + sorted(glob.glob(os.path.join(aar, 'libs', '*.jar'))):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for n in z.namelist():
                        # classes, and the Kotlin module files through which top-level declarations resolve
                        if n.endswith('.class') and not n.startswith('META-INF/') or n.endswith('.kotlin_module'):
                            z.extract(n, CLASSES)
        open(stamp, 'w').close()
    open(os.path.join(CLASSES, '.aars'), 'w').close()


def code_r_packages():
    pkgs = set()
    for f in glob.glob(os.path.join(ROOT, 'src', 'main', 'java', '**', '*.*'), recursive=True):
        if f.endswith(('.kt', '.java')):
            for m in re.finditer(r'^import\s+([\w.]+)\.R\s*;?\s*$', open(f, encoding='utf-8', errors='replace').read(), re.M):
                pkgs.add(m.group(1))
    return pkgs


ERROR = re.compile(r'^(\S+?\.xml):(\d+): error: (.*)$')


def drop_element(path, line):
    """Removes the element, or the attribute's line, that the error names."""
    lines = open(path, encoding='utf-8').read().split('\n')
    i = line - 1
    if i >= len(lines):
        return False
    end = i
    m = re.match(r'\s*<([\w:-]+)', lines[i])
    if m:
        while not lines[end].rstrip().endswith('>') and end + 1 < len(lines):
            end += 1
        if not lines[end].rstrip().endswith('/>') and '</%s>' % m.group(1) not in ''.join(lines[i:end + 1]):
            depth = 0
            for j in range(i, len(lines)):
                depth += len(re.findall(r'<%s[\s>]' % m.group(1), lines[j])) - lines[j].count('</%s>' % m.group(1))
                depth -= len(re.findall(r'<%s\b[^<]*/>' % m.group(1), lines[j]))
                if depth <= 0:
                    end = j
                    break
    del lines[i:end + 1]
    open(path, 'w', encoding='utf-8').write('\n'.join(lines))
    return True


def framework_public():
    """The public names of SDK 29's framework resources, as 'type/name'."""
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'spec resource 0x\w+ android:(\w+/[\w.]+): flags=0x40000000', out))


def aapt1_res(res, public):
    """Rewrites what only aapt2 or a later SDK reads into what this aapt reads: folders for SDK 30 and
    later go, <id> tags become items, <macro> values are put in place, forward @id references become
    @+id, and attributes, items and references of the android package that SDK 29 lacks are dropped."""
    for d in glob.glob(os.path.join(res, '*')):
        v = re.search(r'-v(\d+)(?:-|$)', os.path.basename(d))
        if v and int(v.group(1)) > 29:
            shutil.rmtree(d)
    files = glob.glob(os.path.join(res, '**', '*.xml'), recursive=True)
    macros = {}
    for f in files:
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
            macros[m.group(1)] = m.group(2).strip()
    known = lambda kind, name: '%s/%s' % (kind, name) in public
    for f in files:
        text = open(f, encoding='utf-8').read()
        new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', new)
        new = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), new)
        if '/layout' in f or '/menu' in f:
            new = new.replace('"@id/', '"@+id/')
        new = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if known('attr', m.group(1)) else '', new)
        new = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>', lambda m: m.group(0) if known('attr', m.group(1)) else '', new)
        new = re.sub(r'\s*<item name="android:(\w+)"[^>]*/>', lambda m: m.group(0) if known('attr', m.group(1)) else '', new)
        new = re.sub(r'\s*<attr name="android:(\w+)"\s*/>', lambda m: m.group(0) if known('attr', m.group(1)) else '', new)
        new = re.sub(r'\s*<item[^>]*>\s*[@?]android:(?:attr/)?(\w+)/?([\w.]*)\s*</item>',
                     lambda m: m.group(0) if known(m.group(1), m.group(2)) or not m.group(2) else '', new)
        if new != text:
            open(f, 'w', encoding='utf-8').write(new)


def main():
    unpack_aars()
    aars = sorted(d for d in glob.glob(os.path.join(AARS, '*')) if os.path.isdir(d))
    unpack_classes(aars)
    os.makedirs(WORK, exist_ok=True)
    stamp = os.path.join(WORK, 'inputs')
    inputs = '\n'.join([MANIFEST] + aars + [str(os.path.getmtime(p)) for p in glob.glob(os.path.join(APP_RES, '**'), recursive=True)]
                       + [str(os.path.getmtime(MANIFEST))] + sorted(code_r_packages()))
    apk = os.path.join(WORK, 'resources.apk')
    if os.path.exists(stamp) and open(stamp).read() == inputs and os.path.exists(apk) and os.path.isdir(GEN):
        write_config(apk)
        return
    lib_res = os.path.join(WORK, 'lib-res')
    shutil.rmtree(lib_res, ignore_errors=True)
    res_dirs = [APP_RES]
    public = framework_public()
    packages = set()
    app_package = package_of(MANIFEST)
    for aar in aars:
        res = os.path.join(aar, 'res')
        if os.path.isdir(res) and os.listdir(res):
            copy = os.path.join(lib_res, os.path.basename(aar))
            shutil.copytree(res, copy)
            aapt1_res(copy, public)
            res_dirs.append(copy)
        m = os.path.join(aar, 'AndroidManifest.xml')
        if os.path.exists(m) and package_of(m):
            packages.add(package_of(m))
    packages |= code_r_packages()
    packages.discard(app_package)
    for attempt in range(20):
        shutil.rmtree(GEN, ignore_errors=True)
        os.makedirs(GEN)
        cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
               '-M', MANIFEST, '-I', FRAMEWORK, '-J', GEN, '-F', apk]
        for d in res_dirs:
            cmd += ['-S', d]
        if packages:
            cmd += ['--extra-packages', ':'.join(sorted(packages))]
        p = subprocess.run(cmd, capture_output=True, text=True)
        if p.returncode == 0:
            break
        fixed = False
        found = {}
        for line in p.stderr.splitlines():
            m = ERROR.match(line.strip())
            if m and os.path.abspath(m.group(1)).startswith(lib_res + os.sep):
                found.setdefault(m.group(1), set()).add(int(m.group(2)))
        for path, numbers in found.items():
            for n in sorted(numbers, reverse=True):  # from the end, so that line numbers hold
                fixed |= drop_element(path, n)
                print('aapt: dropped %s:%d' % (os.path.relpath(path, lib_res), n))
        if not fixed:
            sys.stderr.write(p.stderr)
            sys.exit('aapt failed')
    else:
        sys.exit('aapt: too many unreadable library resources')
    open(stamp, 'w').write(inputs)
    write_config(apk)


def write_config(apk):
    d = os.path.join(CLASSES, 'com', 'android', 'tools')
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                % (MANIFEST, apk, package_of(MANIFEST)))


if __name__ == '__main__':
    main()

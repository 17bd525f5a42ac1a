#!/usr/bin/env python3
"""Android resources for the Maven build (run by maven-antrun in generate-sources).

1. Unpacks each AAR (copied by maven-dependency-plugin into target/aar-files/) into target/aars/, and
   puts its classes.jar and libs/*.jar on the class path by unpacking them into target/classes.
2. Compiles src/main/res with the AARs' res/ through Debian's aapt2 against SDK 29's framework-res.apk,
   into target/android/resources.apk with src/main/assets (Robolectric's AssetManager reads them there),
   and writes R.java for the app's package, for each AAR's package
   and for every other package that the code imports an R from.
3. Writes a view binding class for each layout of src/main/res, as Android's build does, into each
   package other than a library's that the code imports bindings from (PACKAGE.databinding.NameBinding).
4. Writes com/android/tools/test_config.properties, which tells Robolectric where the merged
   manifest and the resource package are.

This aapt2 knows SDK 29's attributes only: an element of a library's resources that it can't read is
dropped from the copy of that library's res/ (never from src/main/res); the later SDKs' attributes of
the libraries' styleables are put back into R.java from the libraries' R.txt.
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
ASSETS = os.path.join(ROOT, 'src', 'main', 'assets')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
PENDING = sys.argv[1] if len(sys.argv) > 1 else None  # the files left out of the compile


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


def code_imports():
    """The packages that the code imports an R from, and those it imports view bindings from."""
    r_packages, binding_packages = set(), set()
    for f in glob.glob(os.path.join(ROOT, 'src', 'main', 'java', '**', '*.*'), recursive=True):
        if f.endswith(('.kt', '.java')):
            text = open(f, encoding='utf-8', errors='replace').read()
            r_packages |= set(re.findall(r'^import\s+([\w.]+)\.R\s*;?\s*$', text, re.M))
            binding_packages |= set(re.findall(r'^import\s+([\w.]+)\.databinding\.\w+Binding\b', text, re.M))
    return r_packages, binding_packages


VIEW_PACKAGES = {'View': 'android.view', 'ViewStub': 'android.view', 'SurfaceView': 'android.view',
                 'TextureView': 'android.view', 'WebView': 'android.webkit'}
ANDROID = '{http://schemas.android.com/apk/res/android}'


def camel(name, upper=False):
    words = [w for w in re.split(r'[_.]', name) if w]
    s = ''.join(w[0].upper() + w[1:] for w in words)
    return s if upper else s[0].lower() + s[1:]


def view_class(element):
    tag = element.get('class') if element.tag == 'view' else element.tag
    return tag if '.' in tag else '%s.%s' % (VIEW_PACKAGES.get(tag, 'android.widget'), tag)


def available_views(pending):
    """Tells whether a view class can be compiled against: the framework's, a library's, or one of
    the project's classes whose file is not in the pending list."""
    skipped = {l.strip() for l in open(pending)} if pending and os.path.exists(pending) else set()
    project = {}
    for f in glob.glob(os.path.join(ROOT, 'src', 'main', 'java', '**', '*.*'), recursive=True):
        if f.endswith(('.kt', '.java')):
            text = open(f, encoding='utf-8', errors='replace').read()
            m = re.search(r'^package\s+([\w.]+)', text, re.M)
            for name in re.findall(r'\b(?:class|object|interface)\s+(\w+)', text):
                project.setdefault('%s.%s' % (m.group(1) if m else '', name), os.path.relpath(f, ROOT))
    return lambda cls: cls.startswith('android.') or (
        project[cls] not in skipped if cls in project
        else os.path.exists(os.path.join(CLASSES, *cls.split('.')) + '.class'))


def write_bindings(packages, r_package, available):
    """One class a layout: a field for each view with an id, getRoot(), inflate() and bind(). A layout
    with a view class that is not compiled yet gets no binding, nor do the layouts that include it."""
    import xml.etree.ElementTree as ET
    layouts = {os.path.basename(f)[:-4]: ET.parse(f).getroot() for f in glob.glob(os.path.join(APP_RES, 'layout', '*.xml'))}
    ready = {}

    def is_ready(name, seen=()):
        if name not in ready:
            root = layouts.get(name)
            ready[name] = root is not None and name not in seen and all(
                is_ready(e.get('layout', '').split('/')[-1], seen + (name,)) if e.tag == 'include'
                else e.tag in ('merge', 'requestFocus', 'tag', 'fragment') or available(view_class(e))
                for e in root.iter())
        return ready[name]
    for name in sorted(layouts):
        if not is_ready(name):
            continue
        root = layouts[name]
        root_type = 'android.view.View' if root.tag == 'merge' else view_class(root)
        fields = {}
        for e in root.iter():
            ref = e.get(ANDROID + 'id') or ''
            if not re.match(r'@\+?id/', ref) or e.tag in ('merge', 'requestFocus', 'tag'):
                continue
            rid = ref.split('/', 1)[1]
            if e.tag == 'include':
                fields.setdefault(camel(rid), (camel(e.get('layout').split('/', 1)[1], True) + 'Binding', rid, True))
            else:
                fields.setdefault(camel(rid), (view_class(e), rid, False))
        cls = camel(name, True) + 'Binding'
        # A root whose id is root_view is the binding's own rootView field, made public.
        root_access = 'private'
        if root.get(ANDROID + 'id') in ('@+id/root_view', '@id/root_view'):
            fields.pop('rootView', None)
            root_access = 'public'
        finds = []
        for field, (kind, rid, include) in fields.items():
            view = 'rootView' if root.get(ANDROID + 'id') in ('@+id/' + rid, '@id/' + rid) else 'rootView.findViewById(%s.R.id.%s)' % (r_package, rid)
            finds.append('%s.bind(%s)' % (kind, view) if include else '(%s) %s' % (kind, view))
        for package in packages:
            d = os.path.join(GEN, *package.split('.'), 'databinding')
            os.makedirs(d, exist_ok=True)
            with open(os.path.join(d, cls + '.java'), 'w') as f:
                f.write('package %s.databinding;\n\n' % package)
                f.write('public final class %s implements androidx.viewbinding.ViewBinding {\n' % cls)
                f.write('    %s final %s rootView;\n' % (root_access, root_type))
                f.write(''.join('    public final %s %s;\n' % (k, n) for n, (k, _, _) in fields.items()))
                f.write('\n    public %s(%s) {\n        this.rootView = rootView;\n' % (cls, ', '.join(
                    ['%s rootView' % root_type] + ['%s %s' % (k, n) for n, (k, _, _) in fields.items()])))
                f.write(''.join('        this.%s = %s;\n' % (n, n) for n in fields))
                f.write('    }\n\n    @Override\n    public %s getRoot() {\n        return rootView;\n    }\n\n' % root_type)
                f.write('    public static %s inflate(android.view.LayoutInflater inflater) {\n        return inflate(inflater, null, false);\n    }\n\n' % cls)
                f.write('    public static %s inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {\n'
                        '        android.view.View root = inflater.inflate(%s.R.layout.%s, parent, false);\n'
                        '        if (attachToParent) {\n            parent.addView(root);\n        }\n        return bind(root);\n    }\n\n' % (cls, r_package, name))
                f.write('    public static %s bind(android.view.View rootView) {\n        return new %s(%s);\n    }\n}\n'
                        % (cls, cls, ', '.join(['(%s) rootView' % root_type] + finds)))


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


def sdk29_res(res, public):
    """Rewrites what a later SDK's aapt2 reads into what this one (SDK 29) reads: folders for SDK 30 and
    later go, but for layouts (the libraries' code names some that are found there only), <id> tags
    become items, <macro> values are put in place, forward @id references become @+id, and attributes,
    items and references of the android package that SDK 29 lacks are dropped."""
    for d in glob.glob(os.path.join(res, '*')):
        v = re.search(r'-v(\d+)(?:-|$)', os.path.basename(d))
        if v and int(v.group(1)) > 29 and not os.path.basename(d).startswith('layout'):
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


def later_android_attrs(aars):
    """The android attributes in the libraries' styleables, from their R.txt, as
    {styleable: {attribute: framework id}}: aapt2 drops those of later SDKs, whose index fields the
    libraries' code still reads (such as ColorStateListItem_android_lStar)."""
    found = {}
    for aar in aars:
        path = os.path.join(aar, 'R.txt')
        if not os.path.exists(path):
            continue
        text = open(path, encoding='utf-8').read()
        arrays = {m.group(1): m.group(2).replace(',', ' ').split()
                  for m in re.finditer(r'^int\[\] styleable (\w+) \{([^}]*)\}', text, re.M)}
        for m in re.finditer(r'^int styleable (\w+?)_android_(\w+) (\d+)$', text, re.M):
            if m.group(1) in arrays:
                found.setdefault(m.group(1), {})[m.group(2)] = int(arrays[m.group(1)][int(m.group(3))], 16)
    return found


def restore_android_attrs(found):
    """Puts the android attributes that aapt2 dropped back into each written R.java's styleables,
    in id order as aapt2 keeps them, and moves the index fields to match."""
    for path in glob.glob(os.path.join(GEN, '**', 'R.java'), recursive=True):
        text = open(path, encoding='utf-8').read()
        arrays = {m.group(1): m for m in re.finditer(r'public static final int\[\] (\w+)=\{([^}]*)\};', text)}
        fields = set(re.findall(r'public static final int (\w+)=', text))
        for name, attrs in found.items():
            array = arrays.get(name)
            missing = {a: i for a, i in attrs.items() if '%s_android_%s' % (name, a) not in fields}
            if not array or not missing:
                continue
            old = [int(x, 16) for x in array.group(2).replace(',', ' ').split()]
            ids = sorted(set(old) | set(missing.values()))
            field = r'(    public static final int %s_(\w+)=)(\d+);' % name
            text = re.sub(field, lambda m: m.group(1) + str(ids.index(old[int(m.group(3))])) + ';'
                          if int(m.group(3)) < len(old) else m.group(0), text)
            added = ''.join('    public static final int %s_android_%s=%d;\n' % (name, a, ids.index(i))
                            for a, i in sorted(missing.items()))
            text = text.replace(array.group(0), 'public static final int[] %s={\n      %s\n    };\n%s'
                                % (name, ', '.join('0x%08x' % i for i in ids), added), 1)
        open(path, 'w', encoding='utf-8').write(text)


def main():
    unpack_aars()
    aars = sorted(d for d in glob.glob(os.path.join(AARS, '*')) if os.path.isdir(d))
    unpack_classes(aars)
    os.makedirs(WORK, exist_ok=True)
    stamp = os.path.join(WORK, 'inputs')
    r_packages, binding_packages = code_imports()
    inputs = '\n'.join([MANIFEST] + aars + [str(os.path.getmtime(p)) for d in (APP_RES, ASSETS) for p in glob.glob(os.path.join(d, '**'), recursive=True)]
                       + [str(os.path.getmtime(MANIFEST))] + sorted(r_packages) + sorted(binding_packages)
                       + [open(PENDING).read() if PENDING and os.path.exists(PENDING) else ''])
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
    aar_packages = set()
    for aar in aars:
        res = os.path.join(aar, 'res')
        if os.path.isdir(res) and os.listdir(res):
            copy = os.path.join(lib_res, os.path.basename(aar))
            shutil.copytree(res, copy)
            sdk29_res(copy, public)
            res_dirs.append(copy)
        m = os.path.join(aar, 'AndroidManifest.xml')
        if os.path.exists(m) and package_of(m):
            aar_packages.add(package_of(m))
    packages |= aar_packages
    packages |= r_packages
    packages.discard(app_package)
    flat = os.path.join(WORK, 'flat')
    shutil.rmtree(flat, ignore_errors=True)
    os.makedirs(flat)
    zips = {d: os.path.join(flat, '%03d.zip' % i) for i, d in enumerate(res_dirs)}
    todo = list(reversed(res_dirs))  # the app's resources last, so that they win over the libraries'
    for attempt in range(20):
        errors = []
        for d in todo:
            p = subprocess.run(['aapt2', 'compile', '--dir', d, '-o', zips[d]], capture_output=True, text=True)
            errors += p.stderr.splitlines() if p.returncode else []
        if not errors:
            shutil.rmtree(GEN, ignore_errors=True)
            os.makedirs(GEN)
            cmd = ['aapt2', 'link', '-o', apk, '-I', FRAMEWORK, '--manifest', MANIFEST, '--java', GEN,
                   '--auto-add-overlay', '--no-version-vectors', '-A', ASSETS]
            if packages:
                cmd += ['--extra-packages', ':'.join(sorted(packages))]
            for d in reversed(res_dirs):
                cmd += ['-R', zips[d]]
            p = subprocess.run(cmd, capture_output=True, text=True)
            if p.returncode == 0:
                break
            errors = p.stderr.splitlines()
        found = {}
        for line in errors:
            m = ERROR.match(line.strip())
            if m and os.path.abspath(m.group(1)).startswith(lib_res + os.sep):
                found.setdefault(m.group(1), set()).add(int(m.group(2)))
        fixed = False
        for path, numbers in found.items():
            for n in sorted(numbers, reverse=True):  # from the end, so that line numbers hold
                fixed |= drop_element(path, n)
                print('aapt2: dropped %s:%d' % (os.path.relpath(path, lib_res), n))
        if not fixed:
            sys.stderr.write('\n'.join(errors) + '\n')
            sys.exit('aapt2 failed')
        todo = [d for d in res_dirs if any(os.path.abspath(f).startswith(d + os.sep) for f in found)]
    else:
        sys.exit('aapt2: too many unreadable library resources')
    restore_android_attrs(later_android_attrs(aars))
    write_bindings(sorted(binding_packages - aar_packages), app_package, available_views(PENDING))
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

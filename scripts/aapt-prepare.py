#!/usr/bin/env python3
"""Prepares the library resources of the AARs for Debian's aapt 1 (framework-res of API 29).

Usage: aapt-prepare.py prepare <aars dir> <framework-res.apk> <out dir>
       aapt-prepare.py trim <out dir> <aapt -J dir>

Copies the res/ folder of every AAR under <aars dir> into <out dir>, never touching the
downloaded files, and applies the mechanical rewrites aapt 1 needs for resources written for aapt 2:
  1. inline the value of every @macro/x and drop the <macro> definitions;
  2. <id name="x"/> becomes <item type="id" name="x"/>;
  3. no format= on redeclared android: attrs;
  4. leave out the -v31 and newer qualifier folders (framework-res is API 29);
  5. @id/ becomes @+id/ in library layouts (aapt 1 allows no forward references);
  6. <dimen>30%</dimen> becomes a fraction item;
  7. drop android: attrs that framework-res lacks (android:lStar) from declare-styleables and styles.
Writes <out dir>/aapt-args.txt: one -S per library resource folder and --extra-packages with the package of
every AAR that has resources, so that aapt writes their R classes with the same ids.
"trim" then cuts each library R class that aapt wrote down to the symbols of the library's own R.txt (as the Android
Gradle plugin does), which leaves about a tenth of aapt's output to compile.
"""
import os, re, shutil, subprocess, sys, zipfile

NEW_API = re.compile(r'-v(\d+)(-|$)')


def framework_attrs(framework):
    dump = subprocess.run(['aapt', 'dump', 'resources', framework], capture_output=True, text=True).stdout
    return set(re.findall(r'spec resource 0x\w+ android:attr/(\w+):', dump))


def too_new(folder):
    m = NEW_API.search(folder)
    return m is not None and int(m.group(1)) > 30


def manifest_package(aar):
    with zipfile.ZipFile(aar) as z:
        return re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode()).group(1)


def prepare(aars_dir, framework, out):
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    libs = []
    for name in sorted(os.listdir(aars_dir)):
        for f in sorted(os.listdir(os.path.join(aars_dir, name))):
            if not f.endswith('.aar'):
                continue
            aar = os.path.join(aars_dir, name, f)
            with zipfile.ZipFile(aar) as z:
                entries = [e for e in z.namelist() if e.startswith('res/') and not e.endswith('/')
                           and not too_new(e.split('/')[1])]
                if not entries:
                    continue
                dest = os.path.join(out, name)
                for e in entries + ['R.txt']:
                    z.extract(e, dest)
            libs.append((os.path.join(dest, 'res'), manifest_package(aar)))

    files = [os.path.join(d, f) for res, _ in libs for d, _, fs in os.walk(res) for f in fs if f.endswith('.xml')]
    texts = {}
    for p in files:
        with open(p, encoding='utf-8') as fh:
            texts[p] = fh.read()

    # 1. macros: collect every definition, then inline (a macro may name another one)
    MACRO = re.compile(r'<macro name="([^"]+)">(.*?)</macro>\s*', re.S)
    macros = {}
    for t in texts.values():
        macros.update(MACRO.findall(t))
    MACRO_REF = re.compile(r'@macro/([\w.]+)')
    for k in macros:
        while MACRO_REF.search(macros[k]):
            macros[k] = MACRO_REF.sub(lambda m: macros[m.group(1)], macros[k])

    known = framework_attrs(framework)
    for p, t in texts.items():
        folder = os.path.basename(os.path.dirname(p))
        if folder.startswith('values'):
            t = MACRO.sub('', t)
            t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)                       # 2
            t = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', t)
            t = re.sub(r'(<attr name="android:\w+")\s+format="[^"]*"', r'\1', t)                             # 3
            t = re.sub(r'(<attr format="[^"]*")\s+(name="android:\w+")', r'<attr \2', t)
            t = re.sub(r'<dimen name="([^"]+)">(-?[\d.]+%p?)</dimen>',                                       # 6
                       r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
            t = re.sub(r'\s*<attr name="android:(\w+)"\s*/>',                                                 # 7
                       lambda m: m.group(0) if m.group(1) in known else '', t)
            t = re.sub(r'\s*<item name="android:(\w+)">[^<]*</item>',
                       lambda m: m.group(0) if m.group(1) in known else '', t)
        if folder.startswith('layout'):
            t = t.replace('"@id/', '"@+id/')                                                                  # 5
        t = MACRO_REF.sub(lambda m: macros[m.group(1)], t)                                                   # 1
        with open(p, 'w', encoding='utf-8') as fh:
            fh.write(t)

    with open(os.path.join(out, 'packages.txt'), 'w') as fh:
        fh.writelines('%s %s\n' % (os.path.dirname(res), pkg) for res, pkg in libs)
    packages = sorted({pkg for _, pkg in libs})
    with open(os.path.join(out, 'aapt-args.txt'), 'w') as fh:
        fh.write(' '.join(['-S ' + res for res, _ in libs]
                          + ['--extra-packages', ':'.join(packages)]) + '\n')
    print('aapt-prepare: %d libraries with resources, %d packages' % (len(libs), len(packages)))


FIELD = re.compile(r'public static final int(\[\])? (\w+)\s*=\s*(\{.*?\}|[^;]+);', re.S)


def trim(out, gen):
    symbols = {}
    for line in open(os.path.join(out, 'packages.txt')):
        lib, pkg = line.split()
        symbols.setdefault(pkg, set())
        for sym in open(os.path.join(lib, 'R.txt')):
            parts = sym.split()
            if len(parts) > 2:
                symbols[pkg].add((parts[1], parts[2]))
    stubbed = 0
    for pkg, keep in symbols.items():
        path = os.path.join(gen, *pkg.split('.'), 'R.java')
        src = re.sub(r'/\*.*?\*/', '', open(path, encoding='utf-8').read(), flags=re.S)
        written = {}
        for cls, block in re.findall(r'public static final class (\w+) \{(.*?)\n    \}', src, re.S):
            for arr, name, value in FIELD.findall(block):
                if (cls, name) in keep:
                    written[(cls, name)] = (arr, re.sub(r'\s+', ' ', value))
        # symbols of R.txt that aapt 1 did not write (resources of the left-out -v31 folders, android:lStar):
        # kept as fields, so that code naming them still links; X_android_y takes the index of X_y where it exists
        missing = keep - set(written)
        for cls, name in missing:
            alias = written.get((cls, name.replace('_android_', '_')))
            written[(cls, name)] = alias if cls == 'styleable' and alias else ('', '-1' if cls == 'styleable' else '0')
        parts = ['package %s;\n\npublic final class R {\n' % pkg]
        for cls in sorted({cls for cls, _ in written}):
            parts.append('    public static final class %s {\n' % cls)
            parts += ['        public static final int%s %s = %s;\n' % (written[(c, n)][0], n, written[(c, n)][1])
                      for c, n in sorted(written) if c == cls]
            parts.append('    }\n')
        with open(path, 'w', encoding='utf-8') as fh:
            fh.write(''.join(parts) + '}\n')
        stubbed += len(missing)
    print('aapt-prepare: %d library R classes, %d symbols aapt did not write kept as 0/-1' % (len(symbols), stubbed))


if __name__ == '__main__':
    {'prepare': prepare, 'trim': trim}[sys.argv[1]](*sys.argv[2:])

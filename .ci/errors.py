#!/usr/bin/env python3
"""Compile errors over the whole tree, counted by part (never fails the build).

Compiles every Java file under src/main/java (but the pieces *.2.java and the files that .ci/left-out.txt
keeps out of the build), the stand-ins in stubs/src and the generated R classes, with javac, after
unnamed/InterstitialAdManager.kt with kotlinc; it maps each error to the part whose list in
../shared/gaps/*.txt owns the file ('file' lines) or names the class it holds ('missing' lines).
Needs target/ from one `mvn generate-sources` (unpacked AARs, their res/, library R classes).
  .ci/errors.py                  error counts per part
  .ci/errors.py --part p03       also that part's errors, in full
  .ci/errors.py --files A B      also the errors in those files (paths under src/main/java or stubs/src)
  .ci/errors.py --symbols        also the missing classes that the errors name, with the parts whose files use them
The app's R is made afresh from src/main/res by aapt into a private folder, so that several people can
run this side by side without touching target/; resource errors are printed first.
"""
import glob, os, re, subprocess, sys, tempfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(ROOT)
T = 'target'
M2 = os.path.expanduser('~/.m2/repository')
FRAMEWORK = os.environ.get('ANDROID_FRAMEWORK_RES', '/usr/share/android-framework-res/framework-res.apk')
KT = 'src/main/java/unnamed/InterstitialAdManager.kt'


def parts_map():
    owner = {}
    for f in sorted(glob.glob(os.path.join(ROOT, '..', 'shared', 'gaps', '*.txt'))):
        part = os.path.basename(f)[:-4]
        for line in open(f):
            if line.startswith('file '):
                owner['src/main/java/' + line.split()[1]] = part
            elif line.startswith('missing '):
                name = line.split()[1]
                owner.setdefault('src/main/java/' + name.replace('.', '/') + '.java', part)
    return owner


def jar_classpath():
    cache = os.path.join(T, 'jars.classpath')
    if not os.path.exists(cache) or os.path.getmtime(cache) < os.path.getmtime('pom.xml'):
        subprocess.run(['mvn', '-q', '-B', '-o', 'dependency:build-classpath', '-Dmdep.includeScope=compile',
                        '-Dmdep.outputFile=' + os.path.abspath(cache) + '.tmp'], check=True, stdout=subprocess.DEVNULL)
        os.replace(cache + '.tmp', cache)
    return [p for p in open(cache).read().strip().split(':') if p and not p.endswith('.aar')]


def app_r(tmp):
    """R.java of the app from the current src/main/res (+ the AARs' res as build-res.sh orders them)."""
    n = len([a for a in open(os.path.join(T, 'aar.main.txt')).read().strip().split(':') if a])
    # aapt 1 wants attr as the first type: pinned anim (0x7f01) and attr (0x7f04) ids trade type ids for it
    # (build-res.sh trades them back in the built table); a private copy of res/ gets the traded pins
    os.makedirs(tmp, exist_ok=True)
    subprocess.run(['cp', '-r', 'src/main/res', os.path.join(tmp, 'res')], check=True)
    subprocess.run(['python3', 'tools/restypes.py', 'pins', os.path.join(tmp, 'res')], check=True)
    res = ['-S', os.path.join(tmp, 'res')]
    for d in sorted(glob.glob(os.path.join(T, 'aar', '[0-9][0-9][0-9]-*')))[:n]:
        if os.path.isdir(os.path.join(d, 'res')):
            res += ['-S', os.path.join(d, 'res')]
    assets = ['-A', 'src/main/assets'] if os.path.isdir('src/main/assets') else []
    os.makedirs(os.path.join(tmp, 'gen'), exist_ok=True)
    p = subprocess.run(['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
                        '-M', 'src/main/AndroidManifest.xml', '-I', FRAMEWORK] + res + assets + ['-J', os.path.join(tmp, 'gen')],
                       capture_output=True, text=True)
    msgs = [l for l in (p.stdout + p.stderr).splitlines()
            if l and not l.startswith('nothing matches overlay file') and 'has no default translation' not in l]
    r = os.path.join(tmp, 'gen', 'com', 'example', 'hmo', 'bns', 'R.java')
    return (r if p.returncode == 0 and os.path.exists(r) else None), p.returncode, msgs


def kotlin(cp, java_files, kdir):
    """Compiles unnamed/InterstitialAdManager.kt with kotlinc into kdir, the Java files given as sources to read."""
    kcp = [glob.glob(os.path.join(M2, g))[0] for g in [
        'org/jetbrains/kotlin/kotlin-compiler-embeddable/2.2.21/*.jar', 'org/jetbrains/kotlin/kotlin-stdlib/2.2.21/kotlin-stdlib-2.2.21.jar',
        'org/jetbrains/kotlin/kotlin-script-runtime/2.2.21/*.jar', 'org/jetbrains/kotlin/kotlin-reflect/1.6.10/*.jar',
        'org/jetbrains/kotlin/kotlin-daemon-embeddable/2.2.21/*.jar', 'org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/*.jar',
        'org/jetbrains/annotations/13.0/annotations-13.0.jar']]
    return subprocess.run(['java', '-Xmx4g', '-cp', ':'.join(kcp), 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '-no-stdlib',
                           '-no-reflect', '-jvm-target', '17', '-cp', ':'.join(cp), '-d', kdir, KT] + list(java_files),
                          capture_output=True, text=True)


def main():
    args = sys.argv[1:]
    want_part = args[args.index('--part') + 1] if '--part' in args else None
    want_files = set(args[args.index('--files') + 1:]) if '--files' in args else set()
    if not os.path.isdir(os.path.join(T, 'aar')):
        subprocess.run(['mvn', '-q', '-B', 'generate-sources'], check=True)
    owner = parts_map()
    left_out = set()
    if os.path.exists('.ci/left-out.txt'):
        left_out = {l.strip() for l in open('.ci/left-out.txt') if l.strip() and not l.startswith('#')}
    tmp = tempfile.mkdtemp(prefix='errors-')
    r, rc, msgs = app_r(os.path.join(tmp, 'r'))
    if rc != 0 or msgs:
        print('aapt (src/main/res): exit %d%s' % (rc, '' if r else ', so the last R that the build made is used'))
        for l in msgs[:60]:
            print('  ' + l)
    files = []
    for base in ['src/main/java', 'stubs/src']:
        for d, _, fs in os.walk(base):
            for f in fs:
                p = os.path.join(d, f)
                if f.endswith('.java') and not re.search(r'\.\d+\.java$', f) and p not in left_out:
                    files.append(p)
    for d, _, fs in os.walk(os.path.join(T, 'generated-sources', 'r')):
        for f in fs:
            p = os.path.join(d, f)
            if r and p.endswith('com/example/hmo/bns/R.java'):
                continue
            files.append(p)
    if r:
        files.append(r)
    cp = [os.path.join(T, 'classes')] + jar_classpath()
    kdir = os.path.join(tmp, 'kt')
    k = kotlin(cp, files, kdir)
    errors = []   # (file, text)
    for block in re.split(r'\n(?=\S+\.kt:\d+:\d+: )', k.stdout + k.stderr):
        m = re.match(r'(\S+\.kt):\d+:\d+: error:', block)
        if m:
            errors.append((m.group(1), block.rstrip()))
    listfile = os.path.join(tmp, 'files.txt')
    open(listfile, 'w').write('\n'.join(files))
    j = subprocess.run(['javac', '-J-Xmx6g', '-d', os.path.join(tmp, 'out'), '-cp', ':'.join([kdir] + cp), '-proc:none',
                        '-implicit:none', '-nowarn', '-XDshould-stop.ifError=FLOW', '-Xmaxerrs', '1000000', '-encoding', 'UTF-8', '@' + listfile],
                       capture_output=True, text=True)
    for block in re.split(r'\n(?=\S+\.java:\d+: )', j.stdout + j.stderr):
        m = re.match(r'(\S+\.java):\d+: error:', block)
        if m:
            errors.append((m.group(1), block.rstrip()))
    counts = {}
    for f, _ in errors:
        key = owner.get(f, 'stubs' if f.startswith('stubs/') else 'other')
        counts[key] = counts.get(key, 0) + 1
    print('compile errors by part (%d in all):' % len(errors))
    for key in sorted(set(owner.values()) | set(counts)):
        print('  %-14s %6d' % (key, counts.get(key, 0)))
    if '--symbols' in args:   # the missing classes that the errors name, most named first
        names = {}
        for f, text in errors:
            m = re.search(r'symbol: +(?:class|variable) ([A-Z]\w*)', text)
            if m:
                names.setdefault(m.group(1), set()).add(owner.get(f, 'other'))
        for n, ps in sorted(names.items(), key=lambda kv: -len(kv[1])):
            print('  missing class %-28s used by %s' % (n, ' '.join(sorted(ps))))
    for f, text in errors:
        if (want_part and owner.get(f, 'stubs' if f.startswith('stubs/') else 'other') == want_part) or f in want_files:
            print(text)
    subprocess.run(['rm', '-rf', tmp])


if __name__ == '__main__':
    main()

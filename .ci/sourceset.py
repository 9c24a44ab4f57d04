#!/usr/bin/env python3
"""Recomputes the build's source set: the app's files that compile, a set closed under its references.

Starts from every Java file under src/main/java (but *.2.java and .ci/left-out.txt), compiles the set with
javac against the libraries, the stand-ins, R and unnamed/InterstitialAdManager.kt (compiled first by kotlinc), drops each file that has an error, and repeats until a
round has none; then writes the set into pom.xml between the 'source set' markers of maven-compiler-plugin.
Needs target/ from `mvn generate-sources`.
"""
import os, re, subprocess, sys, tempfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(ROOT)
sys.path.insert(0, os.path.join(ROOT, '.ci'))
import importlib.util
spec = importlib.util.spec_from_file_location('errors', os.path.join(ROOT, '.ci', 'errors.py'))
errors = importlib.util.module_from_spec(spec); spec.loader.exec_module(errors)

left_out = {l.strip() for l in open('.ci/left-out.txt') if l.strip() and not l.startswith('#')}
app = sorted(os.path.join(d, f) for d, _, fs in os.walk('src/main/java') for f in fs
             if f.endswith('.java') and not re.search(r'\.\d+\.java$', f) and os.path.join(d, f) not in left_out)
fixed = [os.path.join(d, f) for base in ['stubs/src', 'target/generated-sources/r'] for d, _, fs in os.walk(base)
         for f in fs if f.endswith('.java')]
cp = [os.path.join('target', 'classes')] + errors.jar_classpath()
tmp = tempfile.mkdtemp(prefix='sourceset-')
kdir = os.path.join(tmp, 'kt')      # the Kotlin helper, which the Java files use
errors.kotlin(cp, app + fixed, kdir)
cp = [kdir] + cp
current = set(app)
while True:
    lst = os.path.join(tmp, 'files.txt')
    open(lst, 'w').write('\n'.join(sorted(current) + fixed))
    j = subprocess.run(['javac', '-J-Xmx6g', '-d', os.path.join(tmp, 'out'), '-cp', ':'.join(cp), '-proc:none',
                        '-implicit:none', '-nowarn', '-Xmaxerrs', '1000000', '-encoding', 'UTF-8', '@' + lst],
                       capture_output=True, text=True)
    bad = {m.group(1) for m in re.finditer(r'^(\S+\.java):\d+: error:', j.stdout + j.stderr, re.M)}
    bad &= current
    if not bad:
        break
    current -= bad
subprocess.run(['rm', '-rf', tmp])
pom = open('pom.xml').read()
begin, end = '<!-- source set: begin -->', '<!-- source set: end -->'
lines = ''.join('\n            <include>%s</include>' % p[len('src/main/java/'):] for p in sorted(current))
pom = re.sub(re.escape(begin) + '.*?' + re.escape(end), lambda m: begin + lines + '\n            ' + end, pom, flags=re.S)
open('pom.xml', 'w').write(pom)
print('source set: %d of %d files' % (len(current), len(app)))

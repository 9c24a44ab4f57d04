#!/usr/bin/env python3
"""Writes the build's source set into pom.xml: every Java file under src/main/java but the pieces *.2.java and the
files that .ci/left-out.txt keeps out of the build (maven-compiler-plugin's excludes, between the 'source set' markers).
Run it after changing .ci/left-out.txt."""
import os, re

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(ROOT)
left_out = sorted(l.strip() for l in open('.ci/left-out.txt') if l.strip() and not l.startswith('#'))
pom = open('pom.xml').read()
begin, end = '<!-- source set: begin -->', '<!-- source set: end -->'
lines = ''.join('\n            <exclude>%s</exclude>' % p[len('src/main/java/'):] for p in left_out if p.startswith('src/main/java/'))
pom = re.sub(re.escape(begin) + '.*?' + re.escape(end), lambda m: begin + lines + '\n            ' + end, pom, flags=re.S)
open('pom.xml', 'w').write(pom)
print('source set: all but %d files left out' % len(left_out))

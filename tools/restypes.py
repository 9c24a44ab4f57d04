#!/usr/bin/env python3
"""Trades the type ids of anim and attr, for aapt 1.

The app's code holds resource ids as numbers, as the original build numbered them: anim is type 0x01 and
attr type 0x04. aapt 1 refuses a table whose first type is not attr, so the build gives aapt the pins with
the two type ids traded (anim 0x7f04...., attr 0x7f01....) and trades them back in what aapt made.
  restypes.py pins RES_DIR      rewrites the <public> pins of RES_DIR/values*/ (a copy: build-res.sh's)
"""
import os, re, sys

A, B = 0x01, 0x04      # anim, attr as the code numbers them


def trade(type_id):
    return B if type_id == A else A if type_id == B else type_id


def pins(res):
    pat = re.compile(r'(<public\b[^>]*\bid="0x7f)([0-9a-fA-F]{2})([0-9a-fA-F]{4}")')
    for d in os.listdir(res):
        if not d.startswith('values'):
            continue
        for f in os.listdir(os.path.join(res, d)):
            p = os.path.join(res, d, f)
            s = open(p, encoding='utf-8').read()
            t = pat.sub(lambda m: m.group(1) + '%02x' % trade(int(m.group(2), 16)) + m.group(3), s)
            if t != s:
                open(p, 'w', encoding='utf-8').write(t)


if __name__ == '__main__':
    {'pins': pins}[sys.argv[1]](*sys.argv[2:])

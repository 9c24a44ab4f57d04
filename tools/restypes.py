#!/usr/bin/env python3
"""Trades the type ids of anim and attr, for aapt 1.

The app's code holds resource ids as numbers, as the original build numbered them: anim is type 0x01 and
attr type 0x04. aapt 1 refuses a table whose first type is not attr, so the build gives aapt the pins with
the two type ids traded (anim 0x7f04...., attr 0x7f01....) and trades them back in what aapt made:
  restypes.py pins RES_DIR      rewrites the <public> pins of RES_DIR/values*/ (a copy: build-res.sh's)
  restypes.py apk APK           resources.arsc (type chunks, type names, references) and every binary XML
  restypes.py text FILE...      R.java / R.txt: every 0x7f01xxxx <-> 0x7f04xxxx
"""
import os, re, struct, sys, zipfile

A, B = 0x01, 0x04      # anim, attr as the code numbers them
REFS = (0x01, 0x02, 0x07, 0x08)   # Res_value: reference, attribute, dynamic reference, dynamic attribute


def trade(type_id):
    return B if type_id == A else A if type_id == B else type_id


def trade_id(v):
    if v >> 24 == 0x7f and (v >> 16) & 0xff in (A, B):
        return (v & 0xff00ffff) | trade((v >> 16) & 0xff) << 16
    return v


def pins(res):
    real = os.path.realpath(res)
    own = os.path.realpath(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'src', 'main', 'res'))
    if real == own or real.endswith(os.path.join('src', 'main', 'res')):
        sys.exit('restypes.py pins works on a copy of res/, never on src/main/res')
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


def u32(b, o):
    return struct.unpack_from('<I', b, o)[0]


def put_id(b, o):
    struct.pack_into('<I', b, o, trade_id(u32(b, o)))


def value(b, o):            # Res_value at o: size(2) res0(1) dataType(1) data(4)
    if b[o + 3] in REFS:
        put_id(b, o + 4)


def table(b):
    """resources.arsc: RES_TABLE_TYPE, global string pool, package chunks."""
    o = struct.unpack_from('<H', b, 2)[0]
    while o < len(b):
        typ, hsz, size = struct.unpack_from('<HHI', b, o)
        if typ == 0x0200 and u32(b, o + 8) == 0x7f:
            package(b, o, hsz, size)
        o += size


def package(b, start, hsz, size):
    type_strings = u32(b, start + 8 + 4 + 256)
    pool = start + type_strings                      # swap the names of types A and B in the type string pool
    shsz = struct.unpack_from('<H', b, pool + 2)[0]
    struct.pack_into('<I', b, pool + 16, u32(b, pool + 16) & ~1)   # no longer sorted
    offs = pool + shsz
    a, c = u32(b, offs + 4 * (A - 1)), u32(b, offs + 4 * (B - 1))
    struct.pack_into('<I', b, offs + 4 * (A - 1), c)
    struct.pack_into('<I', b, offs + 4 * (B - 1), a)
    o = start + hsz
    while o < start + size:
        typ, chsz, csize = struct.unpack_from('<HHI', b, o)
        if typ == 0x0202:                            # type spec
            b[o + 8] = trade(b[o + 8])
        elif typ == 0x0201:                          # type: entries
            b[o + 8] = trade(b[o + 8])
            count, entries_start = struct.unpack_from('<II', b, o + 12)
            for i in range(count):
                eo = u32(b, o + chsz + 4 * i)
                if eo == 0xFFFFFFFF:
                    continue
                e = o + entries_start + eo
                esize, eflags = struct.unpack_from('<HH', b, e)
                if eflags & 0x0001:                  # map entry: parent, count, maps (name, value)
                    put_id(b, e + 8)
                    n = u32(b, e + 12)
                    m = e + esize
                    for _ in range(n):
                        put_id(b, m)
                        value(b, m + 4)
                        m += 12
                else:
                    value(b, e + esize)
        o += csize


def xml(b):
    """A binary XML file: resource map, attribute values, text values."""
    o = struct.unpack_from('<H', b, 2)[0]
    while o < len(b):
        typ, hsz, size = struct.unpack_from('<HHI', b, o)
        if typ == 0x0180:
            for i in range((size - hsz) // 4):
                put_id(b, o + hsz + 4 * i)
        elif typ == 0x0102:
            ext = o + hsz
            astart, asize, acount = struct.unpack_from('<HHH', b, ext + 8)
            for i in range(acount):
                value(b, ext + astart + i * asize + 12)
        elif typ == 0x0104:
            value(b, o + hsz + 4)
        o += size


def apk(path):
    with zipfile.ZipFile(path) as z:
        items = [(i, z.read(i.filename)) for i in z.infolist()]
    tmp = path + '.tmp'
    with zipfile.ZipFile(tmp, 'w') as out:
        for info, data in items:
            if info.filename == 'resources.arsc' or (info.filename.endswith('.xml') and data[:2] == b'\x03\x00'):
                data = bytearray(data)
                (table if info.filename == 'resources.arsc' else xml)(data)
                data = bytes(data)
            out.writestr(info, data, compress_type=info.compress_type)
    os.replace(tmp, path)


def text(*files):
    pat = re.compile(r'0x7f(0[14])([0-9a-fA-F]{4})\b')
    for f in files:
        s = open(f, encoding='utf-8').read()
        open(f, 'w', encoding='utf-8').write(pat.sub(lambda m: '0x7f%02x%s' % (trade(int(m.group(1), 16)), m.group(2)), s))


if __name__ == '__main__':
    {'pins': pins, 'apk': apk, 'text': text}[sys.argv[1]](*sys.argv[2:])

#!/usr/bin/env python3
"""Re-add stripped android:<attr> entries to styleables in aapt-generated R.java files.
usage: patch_r.py GEN_DIR AAR_DIR attr=0xID [attr=0xID ...]
The styleables to patch are those whose AAR R.txt lists <Styleable>_android_<attr>."""
import os, re, sys, glob
gen, ex = sys.argv[1], sys.argv[2]
attrs = dict((kv.split('=')[0], int(kv.split('=')[1], 16)) for kv in sys.argv[3:])
want = {}  # styleable -> set(attr)
for rt in glob.glob(os.path.join(ex, '*', 'R.txt')):
    for line in open(rt):
        m = re.match(r'int styleable (\w+)_android_(\w+) \d+', line)
        if m and m.group(2) in attrs:
            want.setdefault(m.group(1), set()).add(m.group(2))
n = 0
for f in glob.glob(os.path.join(gen, '**', 'R.java'), recursive=True):
    s = open(f).read(); o = s
    for sty, al in want.items():
        m = re.search(r'(public static final int\[\] %s = \{)([^}]*)(\};)' % sty, s)
        if not m: continue
        ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(2))]
        add = [attrs[a] for a in al if attrs[a] not in ids]
        if not add: continue
        new = sorted(ids + add)
        s = s[:m.start(2)] + ' ' + ', '.join('0x%08x' % i for i in new) + ' ' + s[m.end(2):]
        def fix(mm):
            return '%s%d;' % (mm.group(1), new.index(ids[int(mm.group(2))]))
        s = re.sub(r'(public static final int %s_\w+ = )(\d+);' % sty, fix, s)
        extra = ''.join('        public static final int %s_android_%s = %d;\n' % (sty, a, new.index(attrs[a])) for a in al)
        s = s.replace(m.group(0).split('=')[0], extra + '        ' + m.group(0).split('=')[0].lstrip(), 1) if False else re.sub(r'(\n\s*public static final int\[\] %s = )' % sty, '\n' + extra.rstrip('\n') + r'\1', s, count=1)
    if s != o:
        open(f, 'w').write(s); n += 1
print('patched', n, 'R.java files; styleables:', sorted(want))

#!/usr/bin/env python3
"""Adds R.navigation to the aapt-generated R classes: aapt v1 links res/navigation/*.xml as xml resources,
so each R.navigation.<graph> gets the id of R.xml.<graph>.
usage: navigation_r.py RES_DIR GEN_DIR"""
import glob, os, re, sys
res, gen = sys.argv[1], sys.argv[2]
graphs = sorted(os.path.splitext(os.path.basename(f))[0] for f in glob.glob(os.path.join(res, 'navigation', '*.xml')))
for f in glob.glob(os.path.join(gen, '**', 'R.java'), recursive=True):
    s = open(f).read()
    m = re.search(r'public static final class xml \{(.*?)\n    \}', s, re.S)
    if not graphs or not m:
        continue
    ids = dict(re.findall(r'public static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+);', m.group(1)))
    body = ''.join('        public static final int %s=%s;\n' % (g, ids[g]) for g in graphs if g in ids)
    s = s[:m.start()] + 'public static final class navigation {\n' + body + '    }\n    ' + s[m.start():]
    open(f, 'w').write(s)

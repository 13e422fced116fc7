#!/usr/bin/env python3
"""Checks src/main/res/values/public*.xml: each pinned number must be one the code uses (or a type pin in
public.xml), and no number or name may be pinned twice."""
import os, re, sys
os.chdir(os.path.join(os.path.dirname(__file__), '..'))
used, named = set(), set()
for d, _, fs in os.walk('src/main/java'):
    for f in fs:
        used.update(int(x) for x in re.findall(r'\b(21[34]\d{7})\b', open(os.path.join(d, f), errors='replace').read()))
        used.update(int(x, 16) for x in re.findall(r'\b0x(7f[0-9a-fA-F]{6})\b', open(os.path.join(d, f), errors='replace').read()))
        named.update(re.findall(r'\bR\.(\w+\.\w+)', open(os.path.join(d, f), errors='replace').read()))
seen, names, bad = {}, {}, 0
for f in sorted(os.listdir('src/main/res/values')):
    if not f.startswith('public'):
        continue
    for m in re.finditer(r'<public type="(\w+)" name="([^"]+)" id="0x([0-9a-fA-F]+)"', open('src/main/res/values/' + f).read()):
        typ, name, num = m.group(1), m.group(2), int(m.group(3), 16)
        where = f'{f}: {typ}/{name} 0x{num:08x}'
        if f != 'public.xml' and num not in used and f'{typ}.{name}' not in named:
            print('not used by the code:', where); bad += 1
        if num in seen:
            print('pinned twice:', where, 'and', seen[num]); bad += 1
        if (typ, name) in names:
            print('name pinned twice:', where, 'and', names[(typ, name)]); bad += 1
        seen[num] = where; names[(typ, name)] = where
sys.exit(1 if bad else 0)

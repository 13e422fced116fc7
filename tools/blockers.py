#!/usr/bin/env python3
"""Why is a file still out of the build? Follows its imports (and same-package names) through the files of
compile-excludes.txt and prints those that have errors of their own in target/whole-errors.txt (run
tools/errors-per-folder.sh first), with their error counts: the files to mend first.
Usage: tools/blockers.py PATH [PATH ...]   (paths relative to src/main/java, e.g. in/quaralix/prep/App.kt)"""
import collections, os, re, sys
os.chdir(os.path.join(os.path.dirname(__file__), '..'))
roots = ['src/main/java', 'stubs/libs']
out = set(l.strip() for l in open('compile-excludes.txt') if l.strip())
errors = collections.Counter(l.split(':', 1)[0] for l in open('target/whole-errors.txt'))

def find(rel):
    return next((os.path.join(r, rel) for r in roots if os.path.exists(os.path.join(r, rel))), None)

def deps(rel):
    path = find(rel)
    if not path:
        return set()
    text = open(path, encoding='utf-8', errors='replace').read()
    found = set()
    for name in re.findall(r'^import\s+([\w.`]+)', text, re.M):
        base = name.replace('`', '').replace('.', '/')
        for ext in ('.kt', '.java'):
            if find(base + ext):
                found.add(base + ext)
    folder = os.path.dirname(rel)
    for root in roots:
        d = os.path.join(root, folder)
        if os.path.isdir(d):
            for f in os.listdir(d):
                stem = f.rsplit('.', 1)[0]
                if f.endswith(('.kt', '.java')) and re.search(r'\b' + re.escape(stem) + r'\b', text):
                    found.add(os.path.join(folder, f) if folder else f)
    return found - {rel}

for target in sys.argv[1:]:
    seen, queue, blockers = {target}, [target], []
    while queue:
        cur = queue.pop()
        if cur in out and errors[cur]:
            blockers.append(cur)
        for d in deps(cur):
            if d in out and d not in seen:
                seen.add(d); queue.append(d)
    print(f'{target}: {len(seen)} files out on its paths; {len(blockers)} with errors of their own:')
    for b in sorted(blockers, key=lambda b: -errors[b]):
        print(f'  {errors[b]:6d}  {b}')

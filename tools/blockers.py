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
        hit = [base + ext for ext in ('.kt', '.java') if find(base + ext)]
        if not hit and '/' in base:
            # an imported top-level function or property: the file of its package that declares it
            pkg, member = base.rsplit('/', 1)
            for root in roots:
                d = os.path.join(root, pkg)
                if os.path.isdir(d):
                    hit += [os.path.join(pkg, f) for f in os.listdir(d)
                            if f.endswith('.kt') and member in top_level(os.path.join(d, f))]
        found.update(hit)
    # fully qualified names in the code (pkg.sub.Class) that no import names
    for name in set(re.findall(r'(?<![\w.])((?:`?[a-z]\w*`?\.)+[A-Z]\w*)', text)):
        hit = find(name.replace('`', '').replace('.', '/') + '.kt') or find(name.replace('`', '').replace('.', '/') + '.java')
        if hit:
            found.add(os.path.relpath(hit, next(r for r in roots if hit.startswith(r))))
    folder = os.path.dirname(rel)
    for root in roots:
        d = os.path.join(root, folder)
        if os.path.isdir(d):
            for f in os.listdir(d):
                stem = f.rsplit('.', 1)[0]
                if not f.endswith(('.kt', '.java')):
                    continue
                names = [stem] + (top_level(os.path.join(d, f)) if f.endswith('.kt') else [])
                if any(re.search(r'\b' + re.escape(n) + r'\b', text) for n in names):
                    found.add(os.path.join(folder, f) if folder else f)
    return found - {rel}

_top = {}
def top_level(path):
    # names a Kotlin file declares at top level (functions, properties, extension functions)
    if path not in _top:
        t = open(path, encoding='utf-8', errors='replace').read()
        _top[path] = re.findall(r'^(?:(?:public|internal|suspend|inline|private)\s+)*(?:fun|val|var)\s+(?:<[^>]*>\s*)?(?:[\w.<>?]+\.)?(\w+)', t, re.M) + \
            re.findall(r'^(?:(?:public|internal|private|abstract|open|final|data|sealed|enum|annotation|fun|value)\s+)*(?:class|interface|object)\s+(\w+)', t, re.M)
    return _top[path]

for target in sys.argv[1:]:
    seen, queue, blockers = {target}, [target], []
    while queue:
        cur = queue.pop()
        if cur in out and errors[cur]:
            blockers.append(cur)
        for d in deps(cur):
            if d in out and d not in seen:
                seen.add(d); queue.append(d)
    if os.environ.get('SEEN'):
        open(os.environ['SEEN'], 'a').write(''.join(f + '\n' for f in sorted(seen)))
    print(f'{target}: {len(seen)} files out on its paths; {len(blockers)} with errors of their own:')
    for b in sorted(blockers, key=lambda b: -errors[b]):
        print(f'  {errors[b]:6d}  {b}')

#!/usr/bin/env python3
"""Why is a file still out of the build? Follows its imports (and same-package names) through the files of
compile-excludes.txt and prints those that have errors of their own in target/whole-errors.txt (run
tools/errors-per-folder.sh first), with their error counts: the files to mend first.
Usage: tools/blockers.py PATH [PATH ...]   (paths relative to src/main/java, e.g. in/quaralix/prep/App.kt)"""
import collections, functools, os, re, sys
os.chdir(os.path.join(os.path.dirname(__file__), '..'))
roots = ['src/main/java', 'stubs/libs']
out = set(l.strip() for l in open('compile-excludes.txt') if l.strip())
errors = collections.Counter(l.split(':', 1)[0] for l in open('target/whole-errors.txt'))

# where each file's package says it is: a file may sit in a folder other than its package's
pkg_of, by_pkg, decl = {}, collections.defaultdict(list), {}
for root in roots:
    for dirpath, _, names in os.walk(root):
        for f in names:
            if f.endswith(('.kt', '.java')):
                rel = os.path.relpath(os.path.join(dirpath, f), root)
                head = open(os.path.join(dirpath, f), encoding='utf-8', errors='replace').read(3000)
                m = re.search(r'^\s*package\s+([\w.`]+)', head, re.M)
                pkg = m.group(1).replace('`', '').replace('.', '/') if m else os.path.dirname(rel)
                pkg_of.setdefault(rel, pkg)
                by_pkg[pkg].append(rel)
                decl.setdefault(os.path.join(pkg, f.rsplit('.', 1)[0]), rel)

def find(rel):
    return next((os.path.join(r, rel) for r in roots if os.path.exists(os.path.join(r, rel))), None)

def declared(base):
    # the file declaring class pkg/Name (base without extension), wherever it sits
    return decl.get(base) or next((base + ext for ext in ('.kt', '.java') if find(base + ext)), None)

@functools.lru_cache(maxsize=None)
def deps(rel):
    path = find(rel)
    if not path:
        return set()
    text = open(path, encoding='utf-8', errors='replace').read()
    found = set()
    for name in re.findall(r'^import\s+([\w.`]+)', text, re.M):
        base = name.replace('`', '').replace('.', '/')
        if base.endswith('/'):
            # a star import: the files of that package whose names the code uses
            for f in by_pkg.get(base[:-1], []):
                names = [f.rsplit('/', 1)[-1].rsplit('.', 1)[0]] + (top_level(find(f)) if f.endswith('.kt') else [])
                if any(re.search(r'\b' + re.escape(n) + r'\b', text) for n in names):
                    found.add(f)
            continue
        hit = declared(base)
        if hit:
            found.add(hit)
        elif '/' in base:
            # an imported top-level function or property, or a nested class: the files of its package
            pkg, member = base.rsplit('/', 1)
            if declared(pkg):
                found.add(declared(pkg))
            found.update(f for f in by_pkg.get(pkg, []) if f.endswith('.kt') and member in top_level(find(f)))
    # fully qualified names in the code (pkg.sub.Class) that no import names
    for name in set(re.findall(r'(?<![\w.])((?:`?[A-Za-z]\w*`?\.)+[A-Za-z]\w*)', text)):
        base = name.replace('`', '').replace('.', '/')
        hit = declared(base)
        if hit:
            found.add(hit)
        else:
            # pkg.function(...): the files of that package that declare it
            pkg, member = base.rsplit('/', 1)
            found.update(f for f in by_pkg.get(pkg, []) if f.endswith('.kt') and member in top_level(find(f)))
    for f in by_pkg.get(pkg_of.get(rel, os.path.dirname(rel)), []):
        names = [f.rsplit('/', 1)[-1].rsplit('.', 1)[0]] + (top_level(find(f)) if f.endswith('.kt') else [])
        if any(re.search(r'\b' + re.escape(n) + r'\b', text) for n in names):
            found.add(f)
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

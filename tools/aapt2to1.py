#!/usr/bin/env python3
"""Copies the libraries' res/ folders (written for aapt2) into OUT/<lib>/res in a form that aapt1 reads,
and drops what names framework resources newer than the API 29 framework-res.apk that aapt links against.
Usage: aapt2to1.py OUT LIB/res ..."""
import os, re, sys

out_root = sys.argv[1]
NEWER = re.compile(r'android:lStar|@android:color/system_|android:attr/(lStar|dialogCornerRadius)')
VERSION = re.compile(r'-v(\d+)(-|$)')

def drop_newer(text):
    # items, attributes and color-state entries that name API 30+ framework resources
    text = re.sub(r'<item\b[^>]*>[^<]*(?:' + NEWER.pattern + r')[^<]*</item>', '', text)
    text = re.sub(r'<item\b[^>]*name="android:lStar"[^>]*>[^<]*</item>', '', text)
    text = re.sub(r'\s+(?:android|app):lStar="[^"]*"', '', text)
    text = re.sub(r'<attr name="android:lStar"\s*/>', '', text)
    return text

def values(text, macros):
    text = re.sub(r'<macro name="([^"]+)">(.*?)</macro>', '', text, flags=re.S)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1" format="fraction">\2</item>', text)
    text = re.sub(r'<overlayable\b.*?</overlayable>', '', text, flags=re.S)
    text = re.sub(r'<staging-public-group\b.*?</staging-public-group>', '', text, flags=re.S)

    def styleable(m):
        seen = set()
        def attr(a):
            name = a.group(1)
            if name in seen:
                return ''
            seen.add(name)
            body = a.group(0)
            if name.startswith('android:'):
                body = re.sub(r'\s+format="[^"]*"', '', body)
            return body
        return re.sub(r'<attr\b[^>]*?\bname="([^"]+)"[^>]*?(?:/>|>.*?</attr>)', attr, m.group(0), flags=re.S)
    text = re.sub(r'<declare-styleable\b.*?</declare-styleable>', styleable, text, flags=re.S)
    return macro_refs(text, macros)

def macro_refs(text, macros):
    for _ in range(5):
        new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
        if new == text:
            break
        text = new
    return text

inline_count = [0]

def inline_attrs(text, folder, base, written):
    # <aapt:attr name="android:drawable"><vector .../></aapt:attr> -> a file of its own
    pat = re.compile(r'<aapt:attr\s+name="([^"]+)"\s*>(.*?)</aapt:attr>', re.S)
    while True:
        m = None
        for cand in pat.finditer(text):
            if '<aapt:attr' not in cand.group(2):
                m = cand
                break
        if not m:
            break
        inline_count[0] += 1
        name = f'{base}__inline{inline_count[0]}'
        body = m.group(2).strip()
        if 'xmlns:android' not in body:
            body = re.sub(r'^<([\w.-]+)', r'<\1 xmlns:android="http://schemas.android.com/apk/res/android"', body, count=1)
        kind = 'anim' if re.match(r'<(objectAnimator|set|animator|propertyValuesHolder)\b', body) else 'drawable'
        if kind == 'anim':
            kind = 'animator'
        written.append((kind, name, '<?xml version="1.0" encoding="utf-8"?>\n' + body + '\n'))
        # set the referring attribute on the enclosing element
        start = text.rfind('<', 0, m.start())
        while text[start + 1] == '/' or text[start + 1:start + 5] == 'aapt':
            start = text.rfind('<', 0, start)
        tag_end = text.find('>', start)
        attr = f' {m.group(1)}="@{kind}/{name}"'
        head = text[:tag_end]
        selfclose = head.endswith('/')
        if selfclose:
            head = head[:-1]
        text = head + attr + ('/' if selfclose else '') + text[tag_end:m.start()] + text[m.end():]
        # the enclosing element may now be empty, fine for aapt1
    return text

# first pass: gather every macro of every library
macros = {}
for res in sys.argv[2:]:
    for folder, _, files in os.walk(res):
        if os.path.basename(folder).startswith('values'):
            for f in files:
                if f.endswith('.xml'):
                    t = open(os.path.join(folder, f), encoding='utf-8').read()
                    for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', t, re.S):
                        macros[m.group(1)] = m.group(2).strip()

for res in sys.argv[2:]:
    lib = os.path.basename(os.path.dirname(res))
    for folder, _, files in os.walk(res):
        kind = os.path.basename(folder)
        if folder == res:
            continue
        v = VERSION.search(kind)
        if v and int(v.group(1)) > 29:
            continue
        dest = os.path.join(out_root, lib, 'res', kind)
        for f in files:
            src = os.path.join(folder, f)
            data = open(src, 'rb').read()
            os.makedirs(dest, exist_ok=True)
            if not f.endswith('.xml'):
                open(os.path.join(dest, f), 'wb').write(data)
                continue
            text = data.decode('utf-8')
            written = []
            if kind.startswith('values'):
                text = values(text, macros)
            else:
                text = macro_refs(text, macros)
                text = re.sub(r'"@id/', '"@+id/', text)
                if 'aapt:attr' in text:
                    text = inline_attrs(text, dest, f[:-4], written)
            text = drop_newer(text)
            open(os.path.join(dest, f), 'w', encoding='utf-8').write(text)
            for wkind, name, body in written:
                d = os.path.join(out_root, lib, 'res', wkind + kind[len(kind.split('-')[0]):])
                os.makedirs(d, exist_ok=True)
                open(os.path.join(d, name + '.xml'), 'w', encoding='utf-8').write(drop_newer(body))

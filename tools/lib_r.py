#!/usr/bin/env python3
"""Writes one R.java per library package from its R.txt, with the values of the app's R.txt (as AGP does).
Usage: lib_r.py APP_R_TXT OUT_DIR pkg=LIB_R_TXT ..."""
import os, sys

def read(path):
    rows = {}
    for line in open(path, encoding="utf-8"):
        parts = line.split(None, 3)
        if len(parts) == 4:
            rows[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return rows

app = read(sys.argv[1])
out = sys.argv[2]
done = set()
for arg in sys.argv[3:]:
    pkg, path = arg.split("=", 1)
    if pkg in done or pkg == "in.quaralix.prep":
        continue
    done.add(pkg)
    types = {}
    for (typ, name), (kind, value) in read(path).items():
        kind, value = app.get((typ, name), (kind, "{ }" if kind == "int[]" else "0"))
        types.setdefault(typ, []).append((kind, name, value))
    lines = [f"package {pkg};", "", "public final class R {"]
    for typ in sorted(types):
        lines.append(f"  public static final class {typ} {{")
        for kind, name, value in sorted(types[typ], key=lambda r: r[1]):
            lines.append(f"    public static {kind} {name} = {value};" if kind == "int[]"
                         else f"    public static final {kind} {name} = {value};")
        lines.append("  }")
    lines.append("}")
    folder = os.path.join(out, *pkg.split("."))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "R.java"), "w", encoding="utf-8") as f:
        f.write("\n".join(lines) + "\n")

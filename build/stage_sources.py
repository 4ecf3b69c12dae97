#!/usr/bin/env python3
"""Copies SRC to DEST, leaving out the files the build's exclude list names.

Usage: stage_sources.py SRC DEST "glob glob ..."  (globs relative to SRC; * stays in a folder, ** does not)
Kotlin's compiler has no exclude setting, so both compilers read the staged copy.
"""
import os, re, shutil, sys

src, dest = sys.argv[1], sys.argv[2]
globs = [re.compile(re.escape(g).replace(r'\*\*', '.*').replace(r'\*', '[^/]*') + '$')
         for g in (sys.argv[3].split() if len(sys.argv) > 3 else [])]
shutil.rmtree(dest, ignore_errors=True)
left_out = 0
for dirpath, _, names in os.walk(src):
    for n in names:
        rel = os.path.relpath(os.path.join(dirpath, n), src).replace(os.sep, '/')
        if any(g.match(rel) for g in globs):
            left_out += 1
            continue
        os.makedirs(os.path.join(dest, os.path.dirname(rel)), exist_ok=True)
        shutil.copy2(os.path.join(src, rel), os.path.join(dest, rel))
if left_out:
    print('stage_sources.py: %d files left out of the build' % left_out)

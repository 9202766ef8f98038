#!/usr/bin/env python3
"""Second compile step: Dagger's processors over the compiled ApplicationComponent and ActivityBuilderModule.

Run by pom.xml (execution dagger-component, phase process-classes) with the compile class path, which holds
target/classes (the whole tree, compiled) and the processors (dagger-compiler, dagger-android-processor).
dagger-android-processor writes the modules of ActivityBuilderModule's @ContributesAndroidInjector methods,
dagger-compiler writes DaggerApplicationComponent and calls the tree's own module factories (<Module>_<method>Factory)
and @Inject constructor factories. The tree's _MembersInjector classes are empty shells: the processors see the
compiled tree through a copy of target/classes without them (hard links) and write them over the compiled ones. Tree
modules that have no factory in the tree are processed too, so their factories get written.
Sources go to target/generated-sources/dagger, classes to target/classes. Until ApplicationComponent is in the build, it does nothing.
"""
import os
import re
import shutil
import subprocess
import sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, 'target')
MANIFEST = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')


def main():
    pkg = re.search(r'package="([^"]+)"', open(MANIFEST, encoding='utf-8').read()).group(1)
    roots = [pkg + '.di.ApplicationComponent', pkg + '.di.ActivityBuilderModule']
    if not os.path.exists(os.path.join(TARGET, 'classes', *roots[0].split('.')) + '.class'):
        print('dagger.py: ApplicationComponent is not in the build yet; no component written')
        return
    classes = os.path.join(TARGET, 'classes')
    gen = os.path.join(TARGET, 'generated-sources', 'dagger')
    # what an earlier run wrote is written again
    earlier = set()
    for dirpath, _, files in os.walk(gen):
        earlier.update(os.path.join(os.path.relpath(dirpath, gen), f[:-5]) for f in files if f.endswith('.java'))
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    src = os.path.join(ROOT, 'src', 'main', 'java')
    tree = {}
    for dirpath, _, files in os.walk(classes):
        rel = os.path.relpath(dirpath, classes)
        if os.path.isdir(os.path.join(src, rel)):
            for f in files:
                if f.endswith('.class'):
                    tree.setdefault(os.path.join(rel, f.split('$')[0].removesuffix('.class')), []).append(f)
    hidden = set(earlier) | {top for top in tree if top.endswith('_MembersInjector')}
    with_factories = {m.group(1) for m in (re.match(r'(.+)_\w+Factory$', top) for top in tree if top not in earlier) if m}
    modules = []
    for top in tree:
        if top in earlier or top in with_factories or os.path.basename(top) + '.class' not in tree[top]:
            continue
        if b'Ldagger/Module;' in open(os.path.join(classes, top + '.class'), 'rb').read():
            modules.append(top)
    view = os.path.join(TARGET, 'dagger-classes')
    shutil.rmtree(view, ignore_errors=True)
    for dirpath, _, files in os.walk(classes):
        rel = os.path.relpath(dirpath, classes)
        os.makedirs(os.path.join(view, rel), exist_ok=True)
        for f in files:
            if os.path.join(rel, f.split('$')[0].removesuffix('.class')) not in hidden:
                os.link(os.path.join(dirpath, f), os.path.join(view, rel, f))
    roots = [roots[0]] + sorted(m.replace(os.sep, '.') for m in modules)
    cp = [view if os.path.abspath(p) == classes else p for p in sys.argv[1].split(os.pathsep)]
    # Dagger 2.51 reads Kotlin metadata up to version 2.0 (the Kotlin compile writes 2.0, see
    # -Xmetadata-version in pom.xml); kotlin-stdlib 2.2's own kotlin.Metadata class carries 2.2, so the
    # processors' kotlin-stdlib 1.x goes first.
    first = [p for p in cp if re.search(r'kotlin-stdlib-1\.[0-9.]+\.jar$', p)]
    cp = first + [p for p in cp if p not in first]
    javac = os.path.join(os.environ.get('JAVA_HOME', ''), 'bin', 'javac')
    cmd = [javac if os.path.exists(javac) else 'javac', '-classpath', os.pathsep.join(cp),
           '--release', '17', '-nowarn', '-implicit:none',
           '-processor', 'dagger.android.processor.AndroidProcessor,dagger.internal.codegen.ComponentProcessor',
           '-d', os.path.join(TARGET, 'classes'), '-s', gen] + roots
    sys.exit(subprocess.run(cmd).returncode)


if __name__ == '__main__':
    main()

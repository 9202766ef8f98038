#!/usr/bin/env python3
"""Second compile step: Dagger's processors over the compiled ApplicationComponent and ActivityBuilderModule.

Run by pom.xml (execution dagger-component, phase process-classes) with the compile class path, which holds
target/classes (the whole tree, compiled) and the processors (dagger-compiler, dagger-android-processor).
dagger-android-processor writes the modules of ActivityBuilderModule's @ContributesAndroidInjector methods,
dagger-compiler writes DaggerApplicationComponent; both use the tree's own _Factory / _MembersInjector classes
found on the class path. Sources go to target/generated-sources/dagger, classes to target/classes.
Until ApplicationComponent is in the build, it does nothing.
"""
import os
import re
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
    cp = sys.argv[1].split(os.pathsep)
    # Dagger 2.51 reads Kotlin metadata up to version 2.0 (the Kotlin compile writes 2.0, see
    # -Xmetadata-version in pom.xml); kotlin-stdlib 2.2's own kotlin.Metadata class carries 2.2, so the
    # processors' kotlin-stdlib 1.x goes first.
    first = [p for p in cp if re.search(r'kotlin-stdlib-1\.[0-9.]+\.jar$', p)]
    cp = first + [p for p in cp if p not in first]
    gen = os.path.join(TARGET, 'generated-sources', 'dagger')
    os.makedirs(gen, exist_ok=True)
    javac = os.path.join(os.environ.get('JAVA_HOME', ''), 'bin', 'javac')
    cmd = [javac if os.path.exists(javac) else 'javac', '-classpath', os.pathsep.join(cp),
           '--release', '17', '-nowarn', '-implicit:none',
           '-processor', 'dagger.android.processor.AndroidProcessor,dagger.internal.codegen.ComponentProcessor',
           '-d', os.path.join(TARGET, 'classes'), '-s', gen] + roots
    sys.exit(subprocess.run(cmd).returncode)


if __name__ == '__main__':
    main()

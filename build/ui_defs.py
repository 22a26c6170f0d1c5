#!/usr/bin/env python3
"""Generates the platform engine's UI-definition classes and data with protoc (build step, before aapt):
  src/main/proto/ZPlatformUIProto.proto  -> src/main/java/com/zoho/desk/platform/proto/ZPlatformUIProto.java (lite)
  src/main/ui-defs/NAME.txtpb (text form of one ZPApp) -> src/main/assets/NAME.dat (binary ZPApp)
  src/test/ui-defs/NAME.txtpb -> src/test/resources/ui-defs/NAME.dat (the engine tests' own screens)
The outputs are generated, so git ignores them. protoc: target/protoc/protoc*.exe (copied by Maven), else on PATH.
ZPlatformUIProtoConstants.proto is only imported: its Java class stands in src/main/java."""
import glob, os, subprocess, sys
base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
exe = sorted(glob.glob(os.path.join(base, 'target', 'protoc', 'protoc*.exe')))
protoc = exe[-1] if exe else 'protoc'
if exe: os.chmod(protoc, 0o755)
proto_dir = os.path.join(base, 'src', 'main', 'proto')
subprocess.run([protoc, '-I', proto_dir, '--java_out=lite:' + os.path.join(base, 'src', 'main', 'java'),
                os.path.join(proto_dir, 'ZPlatformUIProto.proto')], check=True)
for kind, out_dir in (('main', 'src/main/assets'), ('test', 'src/test/resources/ui-defs')):
    for src in sorted(glob.glob(os.path.join(base, 'src', kind, 'ui-defs', '*.txtpb'))):
        os.makedirs(os.path.join(base, out_dir), exist_ok=True)
        out = os.path.join(base, out_dir, os.path.basename(src)[:-len('.txtpb')] + '.dat')
        with open(src, 'rb') as i, open(out, 'wb') as o:
            r = subprocess.run([protoc, '-I', proto_dir, '--encode=com.zoho.desk.platform.proto.ZPApp',
                                'ZPlatformUIProto.proto'], stdin=i, stdout=o, stderr=subprocess.PIPE)
        if r.returncode:
            sys.exit(f'{src}: {r.stderr.decode()}')

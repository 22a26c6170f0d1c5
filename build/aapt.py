"""Unzips the AARs' classes into target/classes, makes their res/ readable to Debian's aapt v1 and runs aapt over
the app's and the AARs' resources: R for every R package the code names, target/resources.ap_ and Robolectric's
test_config.properties."""
import glob, os, re, shutil, subprocess, sys
APP_R = ['com.valvirio.android', 'com.valvirio.account', 'com.valvirio.auth', 'com.valvirio.earn', 'com.valvirio.history',
         'com.valvirio.news', 'com.valvirio.trading', 'com.valvirio.wallet', 'com.valvirio.android.earn',
         'com.valvirio.android.pricealert', 'com.valvirio.android.recurring', 'com.valvirio.android.setuptwofa',
         'com.valvirio.android.trade', 'com.zoho.desk.asap', 'com.zoho.desk.asap.common', 'com.zoho.desk.asap.asap_community',
         'com.zoho.desk.asap.asap_tickets', 'com.zoho.desk.asap.kb', 'com.zoho.desk.conversation', 'com.zoho.desk.filechooser',
         'com.zoho.desk.image.svg', 'com.zoho.desk.platform.sdk.view', 'com.zoho.desk.ui.datetimepicker', 'com.zoho.gc.livechat',
         'com.zoho.livechat.android', 'com.ixsafen.android.sdk.capture', 'com.ixrerex.defaultui', 'com.instabug.bug']
target = sys.argv[1]
base = os.path.dirname(target)
res_dirs, pkgs = [], list(APP_R)
import zipfile
for f in sorted(glob.glob(os.path.join(target, 'aar-files', '*.aar'))):
    d = os.path.join(target, 'aar', os.path.basename(f)[:-4])
    if not os.path.isdir(d):
        zipfile.ZipFile(f).extractall(d)
        for jar in [os.path.join(d, 'classes.jar')] + glob.glob(os.path.join(d, 'libs', '*.jar')):
            if os.path.exists(jar):
                for out in ('classes', 'aar-classes'):
                    zipfile.ZipFile(jar).extractall(os.path.join(target, out))
for aar in sorted(glob.glob(os.path.join(target, 'aar', '*'))):
    man = open(os.path.join(aar, 'AndroidManifest.xml'), encoding='utf-8').read()
    pkgs.append(re.search(r'package="([^"]+)"', man).group(1))
    src = os.path.join(aar, 'res')
    if not os.path.isdir(src):
        continue
    dst = os.path.join(target, 'aar-res', os.path.basename(aar))
    shutil.rmtree(dst, ignore_errors=True)
    shutil.copytree(src, dst)
    for d in glob.glob(dst + '/*'):
        m = re.search(r'-v(\d+)', os.path.basename(d))
        if m and int(m.group(1)) > 29:
            shutil.rmtree(d)
    macros = {}
    for f in glob.glob(dst + '/values*/*.xml'):
        for name, val in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
            macros[name] = val.strip()
    for f in glob.glob(dst + '/*/*.xml'):
        s = open(f, encoding='utf-8').read()
        t = re.sub(r'<macro\b[^>]*>[^<]*</macro>', '', s)
        t = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), t)
        t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
        t = re.sub(r'<attr name="android:lStar"\s*/>', '<attr name="android_lStar" format="float"/>', t)
        t = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', t)
        t = re.sub(r'\s+android:lStar="[^"]*"', '', t)
        t = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
        t = re.sub(r'<dimen name="([^"]+)">(-?[\d.]+)</dimen>', r'<item name="\1" type="dimen" format="float">\2</item>', t)
        if '/layout' in f:
            t = t.replace('"@id/', '"@+id/')
        if t != s:
            open(f, 'w', encoding='utf-8').write(t)
    res_dirs.append(dst)
os.makedirs(os.path.join(base, 'src/main/assets'), exist_ok=True)
gen = os.path.join(target, 'generated-sources', 'r')
os.makedirs(gen, exist_ok=True)
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', os.path.join(base, 'src/main/AndroidManifest.xml'),
       '-S', os.path.join(base, 'src/main/res'), '-A', os.path.join(base, 'src/main/assets')]
for d in res_dirs: cmd += ['-S', d]
cmd += ['-I', '/usr/share/android-framework-res/framework-res.apk', '-J', gen, '-F', os.path.join(target, 'resources.ap_'),
        '--extra-packages', ':'.join(sorted(set(pkgs)))]
subprocess.run(cmd, check=True)
cfg = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
os.makedirs(cfg, exist_ok=True)
with open(os.path.join(cfg, 'test_config.properties'), 'w') as f:
    f.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\n' % (
        os.path.join(target, 'resources.ap_'), os.path.join(base, 'src/main/AndroidManifest.xml'), os.path.join(base, 'src/main/assets')))

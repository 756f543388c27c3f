// Stand-in for iText's licence key library (com.itextpdf:itext-licensekey), which Maven Central
// does not serve. It loads no key: iText 5 keeps running under its own AGPL terms.
package com.itextpdf.license;

import java.io.InputStream;

public class LicenseKey {
    public static void loadLicenseFile(InputStream licenseIs) throws LicenseKeyException {
    }
}

// Stand-in for iText's licence key library (com.itextpdf:itext-licensekey): the exception
// LicenseKey.loadLicenseFile declares. Nothing throws it, since the stand-in loads no key.
package com.itextpdf.license;

public class LicenseKeyException extends Exception {
}

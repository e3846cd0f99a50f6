package me.dm7.barcodescanner.zbar;

public final class R {
  private R() {
  }

  public static final class attr {
    public static final int borderAlpha = 0x7f03005b;

    public static final int borderColor = 0x7f03005c;

    public static final int borderLength = 0x7f03005d;

    public static final int borderWidth = 0x7f03005e;

    public static final int cornerRadius = 0x7f030130;

    public static final int finderOffset = 0x7f0301be;

    public static final int laserColor = 0x7f03023d;

    public static final int laserEnabled = 0x7f03023e;

    public static final int maskColor = 0x7f03029f;

    public static final int roundedCorner = 0x7f030328;

    public static final int shouldScaleToFill = 0x7f03033c;

    public static final int squaredFinder = 0x7f030359;

    private attr() {
    }
  }

  public static final class color {
    public static final int viewfinder_border = 0x7f050169;

    public static final int viewfinder_laser = 0x7f05016a;

    public static final int viewfinder_mask = 0x7f05016b;

    private color() {
    }
  }

  public static final class integer {
    public static final int viewfinder_border_length = 0x7f0a001a;

    public static final int viewfinder_border_width = 0x7f0a001b;

    private integer() {
    }
  }

  public static final class styleable {
    public static final int BarcodeScannerView_borderAlpha = 0;

    public static final int BarcodeScannerView_borderColor = 1;

    public static final int BarcodeScannerView_borderLength = 2;

    public static final int BarcodeScannerView_borderWidth = 3;

    public static final int BarcodeScannerView_cornerRadius = 4;

    public static final int BarcodeScannerView_finderOffset = 5;

    public static final int BarcodeScannerView_laserColor = 6;

    public static final int BarcodeScannerView_laserEnabled = 7;

    public static final int BarcodeScannerView_maskColor = 8;

    public static final int BarcodeScannerView_roundedCorner = 9;

    public static final int BarcodeScannerView_shouldScaleToFill = 10;

    public static final int BarcodeScannerView_squaredFinder = 11;

    public static final int[] BarcodeScannerView = {
      0x7f03005b, 0x7f03005c, 0x7f03005d, 0x7f03005e,
      0x7f030130, 0x7f0301be, 0x7f03023d, 0x7f03023e,
      0x7f03029f, 0x7f030328, 0x7f03033c, 0x7f030359
    };

    private styleable() {
    }
  }
}

/*
 * Builds small composite icons and returns them as PNG bytes. A background image and a marker
 * image are drawn onto one 90×90 ARGB canvas; the marker's pixel-(0,0) colour is made transparent
 * first. changeIcons drives the sequence: it loads both byte arrays and draws the background at
 * the origin. It then places the marker centred horizontally, either near the bottom or centred
 * vertically, and finally scales and encodes the canvas. Drawing goes through the private
 * addImage, which waits on a shared MediaTracker before painting onto the lazily created canvas
 * _src. The canvas is kept between calls and is not cleared here, so a second changeIcons call on
 * the same instance draws over the earlier picture.
 */
package com.dorrono.clientbank.utilx_ru;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;
import java.awt.image.ImageProducer;
import java.awt.image.RGBImageFilter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JFrame;

/**
 * Класс поддержки картинок
 */
public class ImgUtil {

    // Part 1, закладки, пометки
    private MediaTracker _mt = null; // after loading our image with the Toolkit
    
    private BufferedImage _src = null;
    /**
     * changeIcons positions the marker relative to these values, and getSrc builds the canvas from
     * them on first use.
     */
    private int _w=90, _h=90; // размер общей картинки, значок + закладка
    
    
    private BufferedImage createResizedCopy(Image originalImage, int scaledWidth, int scaledHeight, boolean preserveAlpha) {
	int imageType = preserveAlpha ? BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_INT_ARGB;
	BufferedImage scaledBI = new BufferedImage(scaledWidth, scaledHeight, imageType);
	Graphics2D g = scaledBI.createGraphics();
	if (preserveAlpha) {
	    g.setComposite(AlphaComposite.Src);
	}
	g.drawImage(originalImage, 0, 0, scaledWidth, scaledHeight, null);
	g.dispose();
	return scaledBI;
    }

    private static BufferedImage resizeImage(BufferedImage originalImage, int type, int IMG_WIDTH, int IMG_HEIGHT) {
	// Scales by drawing into a new image of the target size without keeping the aspect ratio; for
	// example, 90×90 to 60×30 squashes the image vertically.
	BufferedImage resizedImage = new BufferedImage(IMG_WIDTH, IMG_HEIGHT, type);
	Graphics2D g = resizedImage.createGraphics();
	g.drawImage(originalImage, 0, 0, IMG_WIDTH, IMG_HEIGHT, null);
	g.dispose();
	return resizedImage;
    }

    /**
     * <p>Читает картинку из массива байт, при ошибке null</p>
     * @param data
     */
    public static BufferedImage loadBufferedImage(byte[] data) {
	ByteArrayInputStream bais = null;
	bais = new ByteArrayInputStream(data);
	try {
	    // ImageIO.read yields null when no installed reader recognises the bytes, and read errors
	    // are mapped to null as well.
	    BufferedImage _bimg = ImageIO.read(bais);
	    bais.close();
	    return _bimg;
	} catch (Exception e) {
	    return null;
	}
    }

    /**
      * <p>Возвращает накладку на прозрачную карту изображений</p>
      */
    public byte[] changeIcons(boolean type, byte[] data, byte[] dataFon, int xin, int yin) {
	
	
	// Накладка на фон 
	BufferedImage bimgFon = loadBufferedImage(dataFon);
	addImage(bimgFon, 0, 0, AlphaComposite.getInstance(AlphaComposite.XOR, 1.0f));

	BufferedImage _bimg = loadBufferedImage(data);
	ImageIcon _ic = new ImageIcon(_bimg);
	int _dx, _dy;

	if (type) {// верхняя закладка
	    // Example with a 30×20 marker: dx=(90-30)/2=30 and dy=90-20-1=69, so the marker sits one
	    // pixel above the bottom edge.
	    _dx = (_w - _ic.getIconWidth()) / 2;
	    _dy = _h - _ic.getIconHeight() - 1;
	} else { // нижняя закладка

	    // определение
	    _dx = (_w - _ic.getIconWidth()) / 2;
	    // With the same 30×20 marker, dy=(90-20)/2=35, which centres it vertically.
	    _dy = (_h - _ic.getIconHeight()) / 2;
	}

	// Накладка закладка с  пометкой
	addImage(_bimg, _dx, _dy, AlphaComposite.getInstance(AlphaComposite.XOR, 1.0f), true);
	
        ByteArrayOutputStream baos = null;
	try {
	    baos = new ByteArrayOutputStream();
	    
	    // получать в буфере уменьшенный вариант
	    BufferedImage _retimg = getSrc();
	    // The whole canvas is scaled to xin×yin (45×45, for example, halves it), while _src itself
	    // stays 90×90.
	    _retimg = resizeImage(_retimg, BufferedImage.TYPE_INT_ARGB, xin, yin);
	    
	    ImageIO.write(_retimg, "PNG", baos);
	    return baos.toByteArray();
	    
	    
	} catch (Exception e) {
	    // Any failure while scaling or encoding yields null instead of bytes.
	    return null;
	} finally {
	    try {
		if (baos != null) {
		    baos.close();
		}
	    }
	    catch (Exception e) {
	    }
	}
    }

    /**
      * <p>Графический контекст общей картинки</p>
      */
    // Part 2
    private Graphics2D getG2D() {
	return (Graphics2D) getSrc().getGraphics();
    }

    /**
      * <p>Накладка на прозрачном фоне, цвет пикселя (0,0) становится прозрачным</p>
      * @param x положение X
      * @param y положение Y
      * @param mode не используется
      */
    public void addImage(BufferedImage _img, int x, int y, AlphaComposite blend, boolean mode) {
	// The pixel at (0,0) is taken as the marker's background colour, and every pixel with that RGB
	// value becomes transparent.
	int _color = _img.getRGB(0, 0);

	// обрабатываем простые пометки и закладки
	addImage(makeColorTransparent(_img, new Color(_color)), x, y, blend);
    }

    /**
      * <p>Копия картинки, в которой заданный цвет сделан прозрачным</p>
      */
    public static BufferedImage makeColorTransparent(BufferedImage im, Color color) {
	ImageFilter filter = new RGBImageFilter() {
	    // цвет-маркер, непрозрачный
	    public int markerRGB = color.getRGB() | 0xFF000000;
	    private int _rgb;

	    @Override
	    public final int filterRGB(int x, int y, int rgb) {
		// Pixels that do not match pass through unchanged.
		_rgb = rgb;
		// Alpha is ignored on both sides. With a white marker 0xFFFFFFFF, a pixel 0x80FFFFFF also
		// matches and becomes 0x00FFFFFF: its RGB is kept but it is fully transparent.
		if ((rgb | 0xFF000000) == markerRGB) {
		    // обнуляем альфа-канал
		    _rgb = 0x00FFFFFF & rgb;
		}
		return _rgb;
	    }
	};
	ImageProducer ip = new FilteredImageSource(im.getSource(), filter);
	// The filtered producer becomes an Image through the default Toolkit and is copied into an
	// ARGB BufferedImage so the new transparency is kept.
	return imageToBufferedImage(Toolkit.getDefaultToolkit().createImage(ip));
    }

    public static BufferedImage imageToBufferedImage(Image image) {
	BufferedImage bufferedImage = new BufferedImage(image.getWidth(null), image.getHeight(null), BufferedImage.TYPE_INT_ARGB);
	Graphics2D g2 = bufferedImage.createGraphics();
	g2.drawImage(image, 0, 0, null);
	g2.dispose();
	return bufferedImage;
    }

    // Part 3, вспомогательное
    private void addImage(BufferedImage img, int x, int y, AlphaComposite blend) {

	ImageIcon _ico = new ImageIcon(img);

	// All images share tracker id 0, so waitForAll below also waits for every image added earlier.
	getLoader().addImage(img, 0);
	// If the wait is interrupted, the image is silently left undrawn.
	if (_waitLoader()) {
	    getG2D().setComposite(blend);
	    getG2D().drawImage(img, x, y, _ico.getImageObserver());
	}
    }

    // Part 5, возврат пустой картинки нужного размера
    private BufferedImage getSrc() {
	// Created once on first use and then reused, so drawings pile up on the same canvas.
	if (_src == null) {
	    _src = new BufferedImage(_w, _h, BufferedImage.TYPE_INT_ARGB);
	}
	return _src;
    }

    // Part 6
    private boolean _waitLoader() {
	try {
	    getLoader().waitForAll();
	    return true;
	} catch (InterruptedException ie) {
	    return false;
	}
    }

    private MediaTracker getLoader() {
	if (_mt == null) {
	    // MediaTracker needs a Component; a new JFrame that is never shown fills that role and is
	    // created only once per ImgUtil.
	    _mt = new MediaTracker(new JFrame()); // нужен хоть какой-то MediaTracker
	}
	return _mt;
    }

}

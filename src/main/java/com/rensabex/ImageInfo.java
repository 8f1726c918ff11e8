/*
 * Describes an image placed in 3D space by an origin and U and V vectors, with a raw byte buffer
 * of datasize bytes for its pixels in the given format.
 */
package com.rensabex;

public class ImageInfo {
	public int m_imageFormat = 0;
	public byte[] imgDrawBufer;
	
	public int m_dataSize = 0;
	public int m_imageWidth = 0;
	public int m_imageHeight = 0;
	public GePnt3d m_imageOrig = new GePnt3d(0,0,0);
	public GeVector3d m_imageU = new GeVector3d(0,0,0);
	public GeVector3d m_imageV = new GeVector3d(0,0,0);
	public boolean  bAllocMemoOk = false;
	
	public ImageInfo(int format,
					 int datasize,
					 int iwidth, 
					 int iheight,
					 GePnt3d iorig,					 		
					 GeVector3d u,
					 GeVector3d v){
		// Callers should test bAllocMemoOk first. When allocation fails, for example on a negative
		// datasize, the constructor returns before copying format, size or placement, so those
		// fields keep their zero defaults.
		bAllocMemoOk = false;
		try{
			imgDrawBufer = new byte[datasize];
			if( imgDrawBufer.length != datasize ){
				bAllocMemoOk = false;
				return;
			}
			bAllocMemoOk = true;
		}catch(Exception e){
			bAllocMemoOk = false;
			return;
		}
			
		m_imageFormat = format;
		m_dataSize = datasize;
		m_imageWidth = iwidth;
		m_imageHeight = iheight;
		m_imageOrig.set(iorig);			
		m_imageU.set(u);
		m_imageV.set(v);
	}
}

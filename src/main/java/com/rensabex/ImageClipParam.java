/*
 * Holds the inputs for drawing a polygon-clipped image: source size, destination point and size,
 * an int pixel buffer of width times height entries and a per-polygon point-count array. Polygon
 * vertices are kept in a map from polygon index to a vector that grows as points are added.
 */
package com.rensabex;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class ImageClipParam {
	/**
	 * True only when both arrays were allocated; when false, the size and destination fields were
	 * never set.
	 */
	public boolean  m_bAllocMemoOk = false;
	
	public int m_srctWidth;     // src
	public int m_srcHeight;
	
	public int m_destWidth;      // dest
	public int m_destHeight;
	public GePnt2d m_imageDestPnt = new GePnt2d(0,0);
	
	//index is polygon 
	public int  m_PolygonCount;
	public int m_PolyonPointCount[] = null;
	private Map<Integer, Vector<GePnt2d> > m_mapPolygonPnts = new HashMap<Integer, Vector<GePnt2d>>();
	
	public int m_imgDrawBufer[] = null;
	
	public ImageClipParam( int polygonCount, int width, int height, GePnt2d destPnt, int destWidth, int destHeight){
		m_bAllocMemoOk = false;
		
		// Example: 640 by 480 gives 307200 ints; a negative product makes the allocation throw,
		// and the catch turns that into a false flag.
		int imglen = width * height;
		
		try{
			m_imgDrawBufer = new int[imglen];
			if( m_imgDrawBufer.length != imglen ){
				m_bAllocMemoOk = false;
				m_imgDrawBufer = null;
				return;
			}
			
			m_PolyonPointCount = new int[polygonCount];
			if( m_PolyonPointCount.length != polygonCount ){
				m_bAllocMemoOk = false;
				m_imgDrawBufer = null;
				m_PolyonPointCount = null;
				return;
			}
			
			m_bAllocMemoOk = true;
		}catch(Exception e){
			m_bAllocMemoOk = false;
			return;
		}
		
		m_PolygonCount = polygonCount;
		m_srctWidth = width;
		m_srcHeight = height;
		m_imageDestPnt.set( destPnt );
		m_destWidth = destWidth;
		m_destHeight = destHeight;
		
	}
	
	public void clear(){
		m_mapPolygonPnts.clear();
	}
	
	/**
	 * Appends the point to that polygon's list, creating the list on first use, so points keep
	 * insertion order.
	 */
	public void setPolygonPnt( int iIndex, float x, float y){
		Vector<GePnt2d> mygepts = m_mapPolygonPnts.get(iIndex);
		if ( mygepts == null ) {
			mygepts = new Vector<GePnt2d>();
		}//end if
		
		GePnt2d mypt = new GePnt2d(x,y);
		mygepts.add(mypt);
		
		m_mapPolygonPnts.put(iIndex, mygepts);
	}

	/**
	 * subIndex counts points in the order they were added; an index with no points yields a null
	 * list, and the call then throws.
	 */
	public GePnt2d  getPolygonPnt( int iIndex, int subIndex ){
		Vector<GePnt2d> mygepts = m_mapPolygonPnts.get(iIndex);
		return mygepts.get(subIndex);
	}
	
	
}

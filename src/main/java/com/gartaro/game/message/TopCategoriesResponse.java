/*
 * Carries three int counters, total, num and points, and a list of TopCategory messages.
 * writeFields and readFields move the counters first and then the list, in one fixed order that
 * both methods rely on. copyFrom fills this instance from another response and gives it new
 * TopCategory objects, each filled through its own copyFrom. appendFields renders everything as
 * indented text. As each field is handled, its name goes into key and the phase ("pack", "unpack"
 * or "copy") into operation, which getDomain and getHandler return.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.util.ArrayList;
import java.util.Iterator;

public class TopCategoriesResponse
    extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage
{

		public int total = 0;

		public int num = 0;

		public int points = 0;

		/**
		 * Raw list of TopCategory, null until it is assigned, read or copied; printed as "null"
		 * while null.
		 */
		public java.util.List topCategories = null;

		public java.lang.StringBuffer typeName = null;

		public java.lang.String key = null;

		public java.lang.String operation = "init";

		public  TopCategoriesResponse() {
	
 			typeName = new StringBuffer("MBRsp7051");

 }

		public  int getTotal() {
			return total;
 }

		public void  setTotal(int total) {
			this.total = total;
 }

		public  int getNum() {
			return num;
 }

		public void  setNum(int num) {
			this.num = num;
 }

		public  int getPoints() {
			return points;
 }

		public void  setPoints(int points) {
			this.points = points;
 }

		public  java.util.List getTopCategories() {
			return topCategories;
 }

		@Override
		public java.lang.StringBuffer   getPath() {
			return typeName;
 }

		@Override
		public java.lang.String  getDomain() {
			return key;
 }

		public void   setKey(java.lang.String key) {
			this.key = key;
 }

		@Override
		public java.lang.String  getHandler() {
			return operation;
 }

		public void  setOperation(java.lang.String operation) {
			this.operation = operation;
 }

		@Override
		public void writeFields(java.io.DataOutput dataoutput)
        throws com.quararex.mobi.foundation.messagebuffer.MessageProcessException
    {
        // Set before the try, so a failure on total is already reported under "pack".
        this.setOperation("pack");
        try  {
            setKey("total");
            writeInt(dataoutput, total);
            setKey("num");
            writeInt(dataoutput, num);
            setKey("points");
            writeInt(dataoutput, points);
            setKey("topCategories");
            writeList(dataoutput, topCategories);
        }  catch (MessageProcessException _ex) {
	            // Passed through unchanged, so a nested failure is not wrapped twice.
	            throw _ex;
	        } catch (Exception _ex) {
	            // Other exceptions, such as stream errors, are wrapped with this message as their
	            // source.
	            throw new MessageProcessException(this,  _ex.getMessage(), _ex);
	        }
  }

		@Override
		public void readFields(java.io.DataInput datainput)
        throws com.quararex.mobi.foundation.messagebuffer.MessageProcessException
    {
        this.setOperation("unpack");
        try  {
            setKey("total");
            setTotal(readInt(datainput));
            setKey("num");
            setNum(readInt(datainput));
            setKey("points");
            setPoints(readInt(datainput));
            setKey("topCategories");
            // readList receives TopCategory.class as the element type; the result replaces the
            // current list.
            topCategories = readList(datainput,  com.gartaro.game.message.TopCategory.class);
        }  catch (MessageProcessException _ex) {
	            throw _ex;
	        } catch (Exception _ex) {
	            throw new MessageProcessException(this,  _ex.getMessage(), _ex);
	        }
  }

		@Override
		public void cleanup()
    {
    }

		/**
		 * Copies the three counters and then the list from target. A null target throws
		 * NullPointerException at target.getTotal(), and the catch below turns it into a
		 * MessageProcessException.
		 */
		public void copyFrom(TopCategoriesResponse target)
        throws com.quararex.mobi.foundation.messagebuffer.MessageProcessException
    {
        this.setOperation("copy");
        try {
            setKey("total");
            setTotal(target.getTotal());
            setKey("num");
            setNum(target.getNum());
            setKey("points");
            setPoints(target.getPoints());
            setKey("topCategories");
            // A null source list skips this block, so this instance keeps whatever list it already
            // had.
            if (target.getTopCategories() != null) {
                // A fresh ArrayList, so adding or removing elements in either list later does not
                // change the other.
                topCategories = new ArrayList();
                 for (Iterator iterator = target.getTopCategories().iterator(); iterator.hasNext();) {
                    com.gartaro.game.message.TopCategory listInnerItem = (com.gartaro.game.message.TopCategory) iterator.next();
                    // Each source element gets its own new TopCategory from newInstance, filled by
                    // that element's copyFrom, so the two lists do not share element objects.
                    com.gartaro.game.message.TopCategory _newTmpVal = (com.gartaro.game.message.TopCategory)newInstance(com.gartaro.game.message.TopCategory.class);
                    _newTmpVal.copyFrom(listInnerItem);
                    topCategories.add(_newTmpVal);
                }

            }
        } catch (Exception _ex) {
            // This single catch also wraps a MessageProcessException thrown by an element's
            // copyFrom, so that exception arrives nested inside a new one.
            throw new MessageProcessException(this,  _ex.getMessage(), _ex);
        }
    }

		@Override
		public void appendFields(java.lang.StringBuffer pRst, int pIndent)
    {
    	String indentStr1 = indent(pIndent);
    	String indentStr2 = indent(pIndent + 1);
    	String lp = lineSeparator();

        pRst.append("message MBRsp7051 {").append(lp);
        	
        pRst.append(indentStr2).append("int total = ").append(getTotal()).append(lp);
            
        	
        pRst.append(indentStr2).append("int num = ").append(getNum()).append(lp);
            
        	
        pRst.append(indentStr2).append("int points = ").append(getPoints()).append(lp);
            
        	
        java.util.List listVal = getTopCategories();
		pRst.append(indentStr2).append("List<MBTopCategory> topCategories = ");
		if(listVal == null) {
				pRst.append("null").append(lp);
		}else {
			pRst.append('{').append(lp);
			Iterator _tmpIter = listVal.iterator();
			int i = 0;
			// Element lines go one level deeper: with pIndent 0, the field line is at level 1,
			// each "<i> = " marker at level 2, and the list's closing brace back at level 1.
			indentStr2 = indent(pIndent +2);
			while(_tmpIter.hasNext()){
				com.gartaro.game.message.TopCategory tmpVal = (com.gartaro.game.message.TopCategory) _tmpIter.next();
				// Zero-based index in iteration order; a null element is printed as "null" after
				// its marker.
				pRst.append(indentStr2).append('<').append(i).append("> = ");
				if( tmpVal == null) {
					pRst.append("null").append(lp);
				}else {
					// pIndent + 2 lines the nested message's closing brace up with the element
					// markers.
					tmpVal.appendFields(pRst, pIndent +2);
				}
				i ++;
			}
			// Restores the field indent for the list's closing brace; the message itself then
			// closes at indentStr1.
			pRst.append(indentStr2 = indent(pIndent +1)).append('}').append(lp).append(lp);
		}

        pRst.append(indentStr1).append('}').append(lp).append(lp);
    }

}

/*
 * Reads the level list from the level/configure file under the map path and gives each level a
 * byte index in file order. Each level's child titles become unit-weight edges to the levels of
 * those names, and the result is stored as a Graph in pathGraph. findPath maps two level names to
 * indices, asks that graph for a route and turns the returned indices back into names. The static
 * maps and the cached last query are shared by both methods, so loadLevels must run before
 * findPath.
 */
package com.belromex.game.mission2;

import com.gartaro.engine.io.ConnectionFactory;
import com.gartaro.engine.log.Logger;
import com.gartaro.engine.pathfinder.Edge;
import com.gartaro.engine.pathfinder.Graph;
import com.gartaro.engine.pathfinder.Vertex;
import com.gartaro.legend.AppState;
import com.belromex.game.client.element.ItemGroup;
import com.belromex.game.client.element.TextGroup;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MapPathFinder {
	
	/**
	 * Level name to its Byte index, which is the level's position in the file.
	 */
	static Map levelIndexByName = new HashMap();
	/**
	 * Reverse of levelIndexByName. Keys are Byte, so a lookup must pass a byte rather than an int
	 * or it finds nothing.
	 */
	static Map nameByIndex = new HashMap();
	/**
	 * Level name to the list of child titles read for it; each title names a level this one links
	 * to.
	 */
	static Map levelEdges = new HashMap();
	
	/**
	 * Endpoints of the previous query, compared with new arguments to decide whether lastPath can
	 * be reused.
	 */
	static String lastFrom = "", lastTo = "";
	/**
	 * Every findPath call returns this same list instance; it is cleared and refilled on each new
	 * query, so a list a caller still holds changes too.
	 */
	static ArrayList lastPath = new ArrayList();
	
	public static Graph pathGraph = null;
	
	
	
	/** 加载关卡连通图 */
	public static void loadLevels() {
		
        // Format: a short level count, then per level a UTF name, a UTF label and a byte child
        // count; per child, a UTF title, an int fragment count and that many pairs of shorts.
        try{
             //打开输入流           
            InputStream input = ConnectionFactory.openInput(AppState.mapPath+"level/configure");
            DataInputStream dataInput = new DataInputStream(input);
            short levelSize = dataInput.readShort();
            for(int i = 0; i < levelSize; i ++) {
            	ItemGroup item = new ItemGroup();
                item.name = dataInput.readUTF();
                item.label = dataInput.readUTF();
                ArrayList lst = new ArrayList();
                // Indices follow file order: the third level read gets index 2.
                levelIndexByName.put(item.name, (byte) i);
                levelEdges.put(item.name, lst);
                nameByIndex.put((byte) i, item.name);
                byte cSize = dataInput.readByte();
                item.children = new TextGroup[cSize];
	            for(int j = 0; j < cSize; j ++) {
		            TextGroup child = new TextGroup();
		            child.title = dataInput.readUTF();
		            int chips = dataInput.readInt();
		            for(int k = 0; k < chips; k ++) {
			            short[] frag = new short[2];
			            frag[0] = dataInput.readShort();
			            frag[1] = dataInput.readShort();
			            child.items.add(frag);
		            }
		            item.children[j] = child;
		            // Example: a level A with children titled B and C gets the edge list [B, C].
		            lst.add(child.title);
	            }
            }
             
            dataInput.close();
            input.close();
        }
        catch(Exception e){	
        	e.printStackTrace();
        	Logger.error("Error", "load Error!");
        }
        
        if (Logger.isDebugEnabled()) {
	        for(byte i = 0; i < levelEdges.size(); i ++) {
				System.out.println("地图" + i + "    " + (String) nameByIndex.get(i));
			}
        }
        
		Vertex[] vertices = new Vertex[levelEdges.size()];
		for(byte i = 0; i < vertices.length; i ++) {
			String from = (String) nameByIndex.get(i);
			ArrayList toList = (ArrayList) levelEdges.get(from);
			Edge m = null;
			// A level with no child titles becomes a vertex with no edges.
			if (toList.size() == 0) vertices[i] = new Vertex(null);
			else {
				for(int j = 0; j < toList.size(); j ++) {
					// A title that does not name a loaded level is skipped, so no edge points
					// outside the vertex array.
					if (levelIndexByName.get(toList.get(j)) == null) continue;
					Edge n = new Edge(((Byte) levelIndexByName.get(toList.get(j))).byteValue(), 1);
					// The first edge starts the vertex's list and each later one is chained
					// through the previous edge's next field, in file order. Example: A with B (1)
					// and C (2) gives Vertex(edge to 1), whose next is the edge to 2.
					if (vertices[i] == null) vertices[i] = new Vertex(n);
					else m.next = n;
					m = n;
				}
			}
		}
		
		if (Logger.isDebugEnabled()) {
			for(byte i = 0; i < vertices.length; i ++) {
				System.out.println("地图" + i + "    " + (String) nameByIndex.get(i));
			}
		}

		pathGraph = new Graph();
		pathGraph.setVertices(vertices);
	}
	
	/**
	 * 查找地图间路线
	 * @param from	原地图名
	 * @param to	目的地图名
	 * @return		途经地图名列表
	 */
	public static ArrayList findPath(String from, String to) {
		// 如果之前有记录，则先读取 
		if (lastFrom.compareTo(from) == 0 && lastTo.compareTo(to) == 0) return lastPath;
		// The endpoints are stored before the search. An unreachable pair is therefore cached as
		// well, and repeating it returns the empty list at once.
		lastFrom = from;
		lastTo = to;
		lastPath.clear();
		// Both names must be keys of levelIndexByName, because the looked-up Byte is unboxed
		// directly.
		byte fromVertex = (Byte) levelIndexByName.get(lastFrom);
		byte toVertex = (Byte) levelIndexByName.get(lastTo);
		if (!pathGraph.findPath(fromVertex, toVertex)) {
			lastPath.clear();
			if (Logger.isDebugEnabled()) System.out.println("不可到达");
		}
		else {
			int[] edges = pathGraph.buildPath(fromVertex, toVertex);
			// The index array is walked from its last entry to its first. Each index is cast to
			// byte to match the keys of nameByIndex.
			for (int i = edges.length - 1; i >= 0; i--) {
				System.out.println(edges[i]);
				System.out.println((String) nameByIndex.get((byte) edges[i]));
				lastPath.add((String) nameByIndex.get((byte) edges[i]));
			}
		}
		return lastPath;
	}
}

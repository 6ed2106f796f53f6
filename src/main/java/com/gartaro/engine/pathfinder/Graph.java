/*
 * Finds a Dijkstra shortest path over vertices that hold singly linked edge lists with int
 * weights. setVertices must come first, because it sizes prev. findPath then fills prev and
 * pathCost, and buildPath walks prev back from the end node, so buildPath is only meaningful after
 * findPath returned true.
 */
package com.gartaro.engine.pathfinder;

public class Graph {
    int nodeCount;
    Vertex[] vertices = null;
    int pathCost = -1;
    int[] prev = null;
    
    public void setVertices(Vertex[] v) {
    	this.vertices = v;
    	this.nodeCount = this.vertices.length;
    	this.prev = new int[nodeCount];
    }    
     /* 
      * 在Dijkstra算法找到路径后，用该函数建立路径向量 
      */  
     public int[] buildPath(int startNode, int endNode)  
     {  
         // Nodes are counted first so the array fits exactly, and the path comes out end first:
         // prev[3] = 1 and prev[1] = 0 give {3, 1, 0} from 0 to 3.
         int count = 1;  
         int node = endNode;  
         int index = 1;  
           
         // 求出最短路径含有多少个节点  
         while(node != startNode)  
         {  
             node = prev[node];  
             count ++;  
         }  
           
         // 建立路径节点向量  
         int[] path = new int[count];  
           
         // 倒序赋值：终点 -> 起点  
         path[0] = endNode;  
         node = endNode;  
         while(node != startNode)  
         {  
             node = prev[node];  
             path[index++] = node;  
         }  
         return path;  
     }      
       
     /* 
      * 采用Dijkstra算法求解最短路径 
      */  
     public boolean findPath(int startNode, int endNode)  
     {  
         int node = -1;  
           
         boolean result = false;         // 默认没有找到路径  
         pathCost = -1;                  // 默认路径总权值为-1  
           
         // 初始化最短路径向量  
         for(int i = 0; i < nodeCount; i++)  
         {  
             // Every predecessor starts as the start node, which covers direct neighbours, whose
             // weights are set below without touching prev.
             prev[i] = startNode;  
     }  
           
     // 初始化权值向量：假定起始节点到路径上所有的其它节点的权值为无穷大  
     int[] weight = new int[nodeCount];  
     for(int i = 0; i < nodeCount; i++)  
     {  
         weight[i] = Integer.MAX_VALUE/8;                // 除以8为防止求最小值时出现越界  
     }  
     weight[startNode] = 0;                              // 起始节点的自身权值为0  
     // Returns false when the start node has no outgoing edges, even when start and end are the
     // same node.
     Edge e = this.vertices[startNode].edges;   
     // 初始化与起始节点直接相关的节点的权值  
     if(e != null)  
     {  
         weight[e.target] = e.weight;  
         while(e.next != null)  
         {  
             e = e.next;  
             weight[e.target] = e.weight;  
         }  
     }  
     else
     {
         // 起始节点没有出边，视为没有路径
         return result;
     }
       
     // 初始化路径经过节点向量，默认所有顶点都没有经过  
     boolean[] s = new boolean[nodeCount];  
       
     // 进行节点选择  
     while(node != endNode)  
     {  
         // Returns -1 once every unvisited node still sits at the MAX_VALUE/8 sentinel, which
         // means the end is unreachable. node then differs from endNode, so false is returned.
         node = minUnvisited(weight, s);  
         if(node == -1)  
         {  
             break;  
         }  
         s[node] = true;                     // 对已选择节点进行标记  
         relaxEdges(node, weight, s);        // 优化权值  
     }  
       
     // 如果最短路径存在  
     if(node == endNode)  
     {  
         result = true;  
         pathCost = weight[endNode];  
     }  
     return result;  
     }  
       
     // 查找最小权值的顶点  
     private int minUnvisited(int[] weight, boolean[] s)  
     {  
         int min = Integer.MAX_VALUE / 8;  
         int minNode = -1;  
         for(int i = 0; i < this.nodeCount; i ++)  
         {  
             // The strict comparison skips nodes at the sentinel and breaks ties toward the lowest
             // index.
             if(!s[i] && min > weight[i])  
             {  
                 min = weight[i];  
                 minNode = i;  
             }  
         }  
         return minNode;  
     }  
       
    
     private void relaxEdges(int node, int[] weight, boolean[] s)  
     {  
         Edge e = this.vertices[node].edges;  
         // 对所有与该点相连且未经过的顶点的权值进行优化  
         while(e != null)  
         {  
             // Only unvisited targets are relaxed. An improvement also records node as the
             // predecessor that buildPath follows.
             if(!s[e.target] && weight[node] + e.weight < weight[e.target])  
             {  
                 weight[e.target] = weight[node] + e.weight;  
                 prev[e.target] = node;  
             }  
             e = e.next;  
         }  
     }  
  
}

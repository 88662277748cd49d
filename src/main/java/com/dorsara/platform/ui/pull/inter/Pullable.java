/*
 * Lets a container ask its content whether a pull down or a pull up may start loading more.
 */
package com.dorsara.platform.ui.pull.inter;

public interface Pullable {  
	  
    /** 
     * 判断是否可以下滑来加载更多 
     */  
    boolean canPullDown();  
  
    /** 
     * 判断是否可以上滑来加载更多
     */  
    boolean canPullUp();  
  
}

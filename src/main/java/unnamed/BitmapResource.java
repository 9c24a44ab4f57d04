/*
 * Serves as a resource of one of two shapes, chosen by kind, which each constructor fixes. With
 * kind 0, data is a Bitmap and wrapped is the pool it is handed back to on release. With kind 1,
 * data is the Resources and wrapped is an inner resource, whose bitmap is turned into a new
 * BitmapDrawable on each get. For kind 1, size, initialization and release are passed through to
 * the inner resource.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public final class BitmapResource
    implements Resource, Initializable
{

    public final Object data;
    public final Object wrapped;
    
	@Override
	public void initialize() {	
		switch (kind) { 
		case 1:
			Resource wrappedResource = ((Resource) wrapped);
		    // The inner resource is initialized only when it supports initialization itself.
		    if (wrappedResource instanceof Initializable) {
				((Initializable) wrappedResource).initialize();
		    }
			break;
		case 0: 
			Bitmap bitmap = (Bitmap) data;
			bitmap.prepareToDraw();
			break;
		}
	}
	
	@Override
	public Class getResourceClass() {
		switch (kind) {		
		case 1: 
			return BitmapDrawable.class;
		
		case 0:
			return Bitmap.class;
		}
		// Not reachable through either constructor, since they set kind only to 0 or 1.
		return null;
	}
	
	@Override
	public Object get() {	
		switch (kind) { 	
		case 1: 
			// A new BitmapDrawable is built on every call around the inner resource's current
			// bitmap.
			Bitmap drawableBitmap = (Bitmap) ((Resource) wrapped).get();
		    return new BitmapDrawable((Resources) data, drawableBitmap);
		
		case 0:
			return (Bitmap) data;
		}
		return null;
	}
	
	@Override
	public int getSize() {
		switch (kind) {   
		case 1:  
			return ((Resource) wrapped).getSize();
		case 0:
			Bitmap bm = (Bitmap) data;
			// The size is the bitmap's byte size, not the wrapper's.
			return BitmapUtils.getBitmapByteSize(bm);
		}
		return 0;
	}
	
	@Override
	public void release() {
		switch (kind) {       
		case 1:   
			((Resource) wrapped).release();
		    break;
		case 0: 
			((BitmapPool) wrapped).put((Bitmap) data);
			break;
		}		
	}
    
	
	
	// 0 wraps a pooled Bitmap, 1 wraps a resource shown as a BitmapDrawable
	public final int kind;
	
	
    public static BitmapResource of(BitmapPool bitmappool, Bitmap bitmap)
    {
        // A null bitmap yields null here instead of reaching the constructor's not-null check.
        if(bitmap == null)
        {
            return null;
        } else
        {
            return new BitmapResource(bitmappool, bitmap);
        }
    }

    public BitmapResource(Resources resources, Resource n)
    {
    	this.kind = 1;
        DelayedRunner.checkNotNull(resources, "Argument must not be null");
        data = resources;
        DelayedRunner.checkNotNull(n, "Argument must not be null");
        wrapped = n;
    }
    
    public BitmapResource(BitmapPool bitmappool, Bitmap bitmap)
    {
    	 this.kind = 0;
        DelayedRunner.checkNotNull(bitmap, "Bitmap must not be null");
        data = bitmap;
        DelayedRunner.checkNotNull(bitmappool, "BitmapPool must not be null");
        wrapped = bitmappool;
    }
    
}

package Rational;

/**
 * Maps plot values to pixels and back: x from [xmin, xmax] onto [inset, width - inset], y from
 * [ymin, ymax] onto [height - inset, inset], so y grows upward.
 */
class PlotCoord {
    double xmax,ymax,xmin,ymin;
    int width,height,inset;

    PlotCoord(double xmax,double ymax,double xmin,double ymin,int width,int height,int inset){
        this.xmax = xmax;
        this.ymax = ymax;
        this.xmin = xmin;
        this.ymin = ymin;
        this.width = width;
        this.height = height;
        this.inset = inset;
    }

    int xcoord(double x){
        return inset + (int) Math.round((x - xmin) * (width - 2 * inset) / (xmax - xmin));
    }

    int ycoord(double y){
        return height - inset - (int) Math.round((y - ymin) * (height - 2 * inset) / (ymax - ymin));
    }

    /**
     * The inverse of xcoord: a pixel column back to an x value.
     */
    double coordToX(int x){
        return xmin + (x - inset) * (xmax - xmin) / (width - 2 * inset);
    }
}

/*
 * Response model whose datas returns the generated file's name alone, e.g.
 * 20161102110508354435.pdf, with no path.
 */
package com.obnetra.xbb.api.model;

import com.obnetra.xbb.api.ResponseModel;

public class CreatePdfModel extends ResponseModel {


    /**
     * datas : {"filename":"20161102110508354435.pdf"}
     */

    public DatasBean datas;

    public static class DatasBean {
        /**
         * filename : 20161102110508354435.pdf
         */

        public String filename;
    }
}

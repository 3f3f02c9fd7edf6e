/*
 * Holds one picture's source address, read and written through a plain getter and setter.
 */
package com.ir.core.tapestry.jwc.moveImg;

/**
 * MoveImg组件中的一张图片
 */
public class MoveImgModel
{
		// 图片地址
		private String imgSrc;

		public String getImgSrc()
		{
				return imgSrc;
		}

		public void setImgSrc(String imgSrc)
		{
				this.imgSrc = imgSrc;
		}
}

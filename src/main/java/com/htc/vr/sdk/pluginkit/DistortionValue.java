/*
 * Holds the distortion parameters used by config merging. DisplayProgress reads both mesh strings
 * from assets when useDistortionMesh is set and either mesh is null.
 */
package com.htc.vr.sdk.pluginkit;

public class DistortionValue {
	public float distanceScaleX = 1;
	public float distanceScaleY = 1;
	public float[] polynomialCoeffsRed = {0.f, 1.f};
	public float[] polynomialCoeffsGreen = {0.f, 1.f};
	public float[] polynomialCoeffsBlue = {0.f, 1.f};
	public float[] lensPolynomialCoeffs = {0.f, 1.f}; // lens distortion
	public boolean useDistortionMesh = false;
	public String leftEyeMesh 	= null;	// distortion mesh as a string format
	public String rightEyeMesh 	= null;
}

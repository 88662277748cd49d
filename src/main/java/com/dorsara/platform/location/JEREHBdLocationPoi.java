package com.dorsara.platform.location;

public class JEREHBdLocationPoi {
}

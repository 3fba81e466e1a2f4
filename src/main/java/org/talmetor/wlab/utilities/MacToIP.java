/*
 * Finds the IPv4 address of a MAC address on a /24 subnet. It first tries a TCP connect to port
 * 5900 on hosts 1 to 254 with a 1 ms timeout, ignoring every failure, so the OS has tried to reach
 * those hosts before the ARP table is read. It then runs the arp command, keeps its output lines
 * and rewrites the MAC into the spelling of the current OS. It returns the address from the first
 * line containing that MAC, or null when nothing matches.
 */
package org.talmetor.wlab.utilities;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.ArrayList;

public class MacToIP
{
	/// Finds the IP for a MAC address by probing the subnet r1.r2.r3.x and reading the ARP table
	public static String getIpFromMac(String mac, int r1, int r2, int r3)
	{ 
		for (int i = 1; i<255; i++)
		{
			byte[] addr1 = {(byte)r1, (byte)r2, (byte)r3, (byte)i};
			int port = 5900;
			int timeoutMs = 1;

			try
			{
				InetAddress addr = InetAddress.getByAddress(addr1);
				SocketAddress sockaddr = new InetSocketAddress(addr, port);
				Socket theSock = new Socket();

				// A refused or timed-out connect throws, and the exception is ignored.
				theSock.connect(sockaddr, timeoutMs);
				theSock.close();
			} 
			catch (Exception e)
			{

			}
		}
		
		ArrayList<String> stdout = new ArrayList<String>();
		try
		{
			String arpCmd = "arp -a";
			if (System.getProperty("os.name").contains("Mac")
			||	System.getProperty("os.name").contains("Linux"))
			{
				arpCmd = "arp -n -a";
			}
			Process p = Runtime.getRuntime().exec(arpCmd);
			BufferedReader input = new BufferedReader(new InputStreamReader(p.getInputStream()));
			String line;

			while ((line = input.readLine()) != null)
			{
				stdout.add(line);
			}
			input.close();

		} 
		catch (Exception e)
		{
			// Unlike probe failures, a failure to run or read arp aborts the lookup.
			throw new IllegalStateException("Couldn't read the ARP table", e);
		}

		// Deal with silly ARP table output from OS X so that we get consistent output as with Windows
		if (System.getProperty("os.name").contains("Mac"))
		{
			mac = mac.replace("-", ":");
			// Removes a zero that starts an octet after the first, e.g. "0A-0B-1C" becomes
			// "0A:B:1C", then "A:B:1C" and finally "a:b:1c".
			mac = mac.replaceAll(":0",":");
			if (mac.substring(0, 1).equals("0")) mac = mac.substring(1);
			mac = mac.toLowerCase();
			for (String line : stdout)
			{
				if (line.contains(mac))
				{
					String[] x = line.split("\\(");
					x = x[1].split("\\)");
					return x[0];
				}
			} 
		}
		// Deal with ARP table output from Linux
		if (System.getProperty("os.name").contains("Linux"))
		{
			mac = mac.replace("-", ":");
			mac = mac.toLowerCase();
			for (String line : stdout)
			{
				if (line.contains(mac))
				{
					String[] x = line.split("\\(");
					x = x[1].split("\\)");
					return x[0];
				}
			}
		}

		// Deal with Windows format output
		if (System.getProperty("os.name").contains("Windows"))
		{
			mac = mac.replace(":", "-");
			for (String line : stdout)
			{
				line = line.toLowerCase();
				mac = mac.toLowerCase();
				if (line.contains(mac))
				{
					// Reads the address from characters 2 to 14 of the lower-cased line, then
					// trims the padding.
					String ip = line.substring(2, 15);
					ip = ip.trim();
					return ip;
				}
			}
		}
		return null;
	}

}
